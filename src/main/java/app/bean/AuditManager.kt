/*
 * Decides a three-valued audit state (enabled, disabled, unknown) and caches it in MMKV, using
 * meta-data hour counts, a build time and the server clock. getState recomputes and re-saves on
 * every call until the cached value is disabled. After that, disabled sticks and is returned
 * without recomputing. The state is enabled while the server time has not passed build time plus
 * checkTime hours, or plus time hours when checkTime is unset. A stored control flag overrides
 * this only when checkTime is zero and time is positive.
 */
package app.bean

import app.user.SplashTracker
import app.util.MmkvCache
import com.xm.xmcommon.base.XMGlobal
import app.channel.MetaDataReader
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 审核管理者
 */
object AuditManager {

    const val TAG = "AuditManager"

    const val STATE_ENABLED = 1
    const val STATE_DISABLED = 2
    const val STATE_UNKNOWN = 3

    fun getState(): Int {
        var current = readAuditState()
        if (current != STATE_DISABLED) {
            current = computeState()
            saveAuditState(current)
        }
        return current
    }

    /** The audit state under the name the splash reads it by. */
    fun getAuditMode(): Int = getState()

    /**
     * Acts only on an unknown cached state: disabled when neither checkTime nor time is
     * configured, enabled otherwise, while a cached enabled or disabled is kept.
     */
    fun refreshState() {
        if (readAuditState() == STATE_UNKNOWN) {
            if (readCheckTime() == 0L && readTime() == 0L) {
                saveAuditState(STATE_DISABLED)
            } else {
                saveAuditState(STATE_ENABLED)
            }
        }
    }

    /** 将日期字符串解析为毫秒，失败时返回0 */
    fun parseDateToMillis(date: String, format: String = ""): Long = try {
        SimpleDateFormat(format.ifEmpty { "yyyy-MM-dd HH:mm:ss" }, Locale.getDefault()).parse(date).time
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    private fun computeState(): Int {
        val checkTime = readCheckTime()
        val time = readTime()
        // Example: checkTime 24 adds 86,400,000 ms to the build millis, and with checkTime 0 and
        // time 48 the 172,800,000 ms offset is used instead.
        val size = (if (checkTime <= 0L) time else checkTime) + readBuildTime()
        var result = if (size >= ServerClock.currentServerTime(-1L)) {
            STATE_ENABLED
        } else {
            STATE_DISABLED
        }
        if (checkTime == 0L && time > 0) {
            val state = readControlState()
            if (state != STATE_UNKNOWN) {
                result = state
            }
        }
        return result
    }

    /** 获取构建时间 */
    private fun readBuildTime(): Long {
        val buildTime = MetaDataReader.getString(XMGlobal.getContext(), "buildTime")
        // Meta-data buildTime is taken as epoch millis; when it is missing or not numeric the
        // build date string is parsed, and a parse failure gives 0.
        return buildTime?.toLongOrNull() ?: parseDateToMillis(SplashTracker.getBuildDate(), "yyyy-MM-dd HH:mm:ss")
    }

    /** 获取配置的审核时间 */
    private fun readCheckTime(): Long = (MetaDataReader.getString(XMGlobal.getContext(), "checkTime")?.toLongOrNull() ?: 0L) * 60 * 60 * 1000

    /** 获取控制状态 */
    private fun readControlState(): Int {
        return when (MmkvCache.getString(SpKeys.controlStateKey, "")) {
            "true" -> STATE_ENABLED
            "false" -> STATE_DISABLED
            else -> STATE_UNKNOWN
        }
    }

    /** 获取配置的时间 */
    private fun readTime(): Long = (MetaDataReader.getString(XMGlobal.getContext(), "time")?.toLongOrNull() ?: 0L) * 60 * 60 * 1000

    /** 保存最终结果 */
    private fun saveAuditState(state: Int) = MmkvCache.put(SpKeys.auditStateKey, state)

    /** 获取最终结果 */
    private fun readAuditState(): Int = MmkvCache.getInt(SpKeys.auditStateKey, STATE_UNKNOWN)
}
