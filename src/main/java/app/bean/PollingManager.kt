/*
 * Keeps the latest polling configuration in memory and in MMKV, and derives typed settings from
 * it. Getters load the stored copy lazily into cachedData. refresh decides whether a network
 * request is due by comparing ServerClock time with stored timestamps. On success it replaces the
 * cache, syncs ServerClock and records the update time. It can also offer an app update dialog or
 * show a toast.
 */
package app.bean

import android.content.Context
import android.text.TextUtils
import app.common.ActivityStack
import app.common.util.AppInfo
import app.common.util.NumberUtils as ParseUtils
import app.ui.toast.ToastUtils
import app.update.ui.DownloadDialog
import app.update.ui.UpdateDialog
import app.util.MmkvCache
import app.util.orEmptyList
import request.core.ApiRequest
import request.core.AppContextHolder
import app.kit.util.ActivityUtils
import app.kit.util.MainThread
import base.util.VersionUtils
import com.welvilia.ixdatra.user.polling.update.UpdateData

/**
 * 统一轮询管理类：维护内存缓存、按需请求、根据间隔决定是否刷新，并提供常用派生数据的计算。
 */
object PollingManager {

    /**
     * Key for the serialized PollingData written after each successful request.
     */
    private const val keyPolling = "KEY_POLLING_NEW117"
    /**
     * Time of the last successful update, in ServerClock milliseconds. It is compared against
     * pull_interval.
     */
    private const val keyUpdateTime = "KEY_POLLING_UPDATE_TIME_NEW117"
    /**
     * Time of the last request attempt, written before the call is sent. A failed request
     * therefore still counts for throttling.
     */
    private const val keyRequestTime = "KEY_POLLING_REQUEST_TIME"
    /**
     * Minimum gap of 60 000 ms between unforced request attempts.
     */
    private const val requestIntervalMs = 60 * 1000

    /**
     * Filled from storage on first access and replaced only by a successful refresh.
     */
    private var cachedData: PollingData? = null

    private fun loadFromStorage(): PollingData? {
        return MmkvCache.getInstance().getObject(keyPolling, PollingData::class.java)
    }

    // ---------------- 数据访问 ----------------
    fun getPollingData(): PollingData? {
        if (cachedData == null) {
            cachedData = loadFromStorage()
        }
        return cachedData
    }

    fun getAdConfig(): AdCrowdConfig? {
        val data = getPollingData() ?: return null
        val configs = data.items.adCrowdConfigs
        // A null result means no polling data exists at all. An empty or missing list gives a
        // default AdCrowdConfig instead of null.
        return if (configs.orEmptyList().isNotEmpty()) configs.orEmptyList()[0] else AdCrowdConfig()
    }

    fun getAppAudit(): AppAudit? {
        val data = getPollingData() ?: return null
        // Unlike getAdConfig, an empty list yields null here.
        return data.items.appAudits.orEmptyList().firstOrNull()
    }

    fun getFreePop(): FreePop? {
        val data = getPollingData() ?: return null
        return data.items.freePops.orEmptyList().firstOrNull()
    }

    fun getKeyboardAdConfig(): KeyboardAdConfig? {
        val data = getPollingData() ?: return null
        val configs = data.items.keyboardAdConfigs
        return if (configs.orEmptyList().isNotEmpty()) configs.orEmptyList()[0] else KeyboardAdConfig()
    }

    fun getBtnBackgroundDelayMs(): Long {
        val data = getPollingData() ?: return -1
        val configs = data.items.btnBackgroundConfigs
        val config = if (configs.orEmptyList().isNotEmpty()) configs.orEmptyList()[0] else BtnBackgroundConfig()
        // switchTime is in seconds, so "15" gives 15000 ms. With no data the result is -1. An
        // unparsable value gives -1 × 1000 = -1000.
        return ParseUtils.toLongOr(config.switchTime, -1) * 1000
    }

    fun getFirstConfigS(): NewTryTime? {
        val data = getPollingData() ?: return null
        return data.items.newTryTimes.orEmptyList().firstOrNull()
    }

    fun getFirstUpdateData(): UpdateData? {
        val data = getPollingData() ?: return null
        return data.items.updateDatas.orEmptyList().firstOrNull()
    }

    fun getVipStayPopDelayMs(): Long {
        val data = getPollingData() ?: return -1
        val configs = data.items.vipStayPopConfigs
        val config = if (configs.orEmptyList().isNotEmpty()) configs.orEmptyList()[0] else VipStayPopConfig()
        // delaySeconds is converted to milliseconds in the same way: "3" gives 3000, and an
        // unparsable value gives -1000.
        return ParseUtils.toLongOr(config.delaySeconds, -1) * 1000
    }

    fun getLaunchDelayMs(): Long {
        val s = getFirstConfigS() ?: return 0
        val hours = s.hours
        if (hours.isNullOrEmpty()) return 0

        return try {
            // hours is converted to milliseconds, so "2" gives 7 200 000. An unparsable value
            // falls back to 0.
            val hourMills: Long = ParseUtils.toLongOr(hours, 0) * 60 * 60 * 1000
            hourMills
        }catch (e:Exception){
            0
        }
    }

    fun hasNewerVersion(): Boolean {
        // This reads cachedData directly, not through getPollingData. It returns false until data
        // has been loaded by a getter or a refresh.
        val data = cachedData ?: return false
        val updateDatas = data.items.updateDatas ?: return false
        if (updateDatas.size == 0) return false
        if (TextUtils.isEmpty(updateDatas[0].update2v)) return false
        // The versions compare part by part as numbers, so 1.10.0 is newer than 1.9.10.
        val offered = updateDatas[0].update2v!!.split(".").map { VersionUtils.toNumber(it) }
        val installed = AppInfo.instance().versionName().split(".").map { VersionUtils.toNumber(it) }
        // Missing parts count as 0. So "1.2" against "1.2.0" compares equal and gives false, while
        // "2.1" against "2.0.5" differs first at index 1 and gives true.
        return ((0 until maxOf(offered.size, installed.size))
            .map { offered.getOrElse(it) { 0L }.compareTo(installed.getOrElse(it) { 0L }) }
            .firstOrNull { it != 0 } ?: 0) > 0
    }

    fun isSwitchOn(): Boolean {
        val data = getPollingData() ?: return false
        val pages = data.items.pages ?: return false
        if (pages.isEmpty()) return false
        // Only the first page entry is checked, and only the exact text "1" means on.
        return pages[0].isShow == "1"
    }
    // ---------------- 刷新逻辑 ----------------
    /**
     * 根据当前时间与服务器下发的 pull_interval 决定是否发起请求。
     * 如果需要刷新，会请求接口、写入缓存并同步时间戳。
     *
     * @param context 用于 Toast 提示的上下文
     * @param forceRefresh true 表示忽略时间间隔直接请求
     * @param isShow true 表示允许在请求结束后弹窗或 Toast 提示用户
     * @param complate 无论是否发起请求都会回调，用户可在回调里继续执行逻辑
     */
    fun refresh(
        context: Context,
        forceRefresh: Boolean = false,
        isShow: Boolean = false,
        complate: (()->Unit)? = null,
    ) {
        // Throttling applies only once ServerClock has been synced and the call is not forced.
        // Before any sync, every call sends a request.
        if (ServerClock.currentServerTime(-1L) != -1L && !forceRefresh) {
            val data = getPollingData()
            if (data != null) {
                // pull_interval is in minutes and defaults to 30 when unparsable, so "30" gives 1
                // 800 000 ms. Within that time of the last update, the request is skipped.
                val intervalMs = ParseUtils.toIntOr(data.pull_interval, 30) * 60 * 1000
                val lastUpdateTime = MmkvCache.getInstance().getLong(keyUpdateTime, 0L)
                if (ServerClock.currentServerTime() - lastUpdateTime < intervalMs) {
                    complate?.invoke()
                    return
                }
            }
            val lastRequestTime = MmkvCache.getInstance().getLong(keyRequestTime)
            // Even when the data is stale or missing, a second request within 60 s of the last
            // attempt is skipped.
            if (ServerClock.currentServerTime() - lastRequestTime < requestIntervalMs) {
                complate?.invoke()
                return
            }
        }

        MmkvCache.getInstance().put(keyRequestTime, ServerClock.currentServerTime())
        AppContextHolder.createApi(PollingApi::class.java)
            .requestPollingData(observer = object : ApiRequest.ApiCallback {
                override fun onDataSuccess(dataMiner: ApiRequest) {
                    val pollingData = dataMiner.response() as PollingApi.PollingDataType?
                    if (pollingData != null) {
                        // The cache is replaced before the clock sync and the audit state.
                        // getAppAudit below then reads the new data.
                        cachedData = pollingData.responseData
                        MmkvCache.getInstance().put(keyPolling, cachedData)
                        // server_time is in seconds. After this call, currentServerTime returns
                        // the corrected server-based estimate.
                        ServerClock.syncServerTime(cachedData?.server_time)
                        MmkvCache.getInstance().put(
                            SpKeys.controlStateKey,
                            getAppAudit()?.onOff?.toString() ?: ""
                        )
                        // This is written after the sync, so the stored time uses the same clock
                        // base as the comparison in the next refresh.
                        MmkvCache.getInstance().put(keyUpdateTime, ServerClock.currentServerTime())
                        if (isShow) {
                            if (hasNewerVersion()) {
                                val updateDatas = cachedData?.items?.updateDatas ?: return
                                showUpdateDialog(updateDatas[0])
                            } else {
                                ToastUtils.show(ToastUtils.ToastType.COMMON, context, "已经是最新版本啦")
                            }
                        }
                    }
                    // complate runs after any success callback, even when the response could not
                    // be read as PollingDataType.
                    complate?.invoke()
                }

                override fun onDataError(
                    dataMiner: ApiRequest,
                    dataMinerError: ApiRequest.ApiError
                ): Boolean {
                    // The network toast appears only for user-triggered checks. The completion
                    // callback still runs.
                    if (isShow) {
                        ToastUtils.show(ToastUtils.ToastType.COMMON, context, "请检查网络设置")
                    }
                    complate?.invoke()
                    return true
                }
            })
            .execute()
    }

    private fun showUpdateDialog(updateData: UpdateData?) {
        if (updateData == null) {
            return
        }
        // Posted to the main thread because the callback thread is not assumed to be the UI
        // thread. If no activity is on the stack, nothing is shown.
        MainThread.post(Runnable {
            val activity = ActivityStack.current()
            if (activity != null) {
                val dialog = UpdateDialog.newInstance(
                    activity,
                    updateData
                ) { updateDialog ->
                    if (updateData.update_type != 2) {
                        updateDialog.dismiss()
                    }
                    // If the activity is no longer alive, only the toast is shown and no download
                    // starts.
                    if (!ActivityUtils.isAlive(activity)) {
                        ToastUtils.show(
                            ToastUtils.ToastType.COMMON,
                            activity,
                            "请检查网络设置"
                        )
                        return@newInstance
                    }
                    // The download is saved under "/" + version + ".apk", for example
                    // "/2.1.0.apk".
                    DownloadDialog.newInstance(
                        activity,
                        updateData.url,
                        "/" + updateData.update2v + ".apk",
                        updateData.update_type,
                        updateData.update2v
                    ).show()
                }
                dialog.show()
            }
        })
    }
}
