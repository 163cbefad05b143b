/*
 * Estimates the server's current time from one synced timestamp and the monotonic elapsedRealtime
 * clock. syncServerTime stores both values. currentServerTime adds the elapsed time since the
 * sync, so changes to the device's wall clock do not affect it. A serverTimeMs of zero or less
 * means the clock is not synced yet.
 */
package app.bean

import android.os.SystemClock
import app.common.ClientParams

/**
 * 记录服务器时间，并基于 elapsedRealtime 校准，为客户端提供稳定的当前时间估算。
 */
object ServerClock {

    /**
     * Server time in milliseconds at the moment of sync. A value of 0 or less marks the clock as
     * unsynced.
     */
    private var serverTimeMs: Long = 0
    private var elapsedAtSync: Long = 0

    /**
     * 根据已知的服务器时间与本地 elapsedRealtime 对比，返回当前估算的服务器时间戳。
     */
    fun currentServerTime(defaultTime: Long = System.currentTimeMillis()): Long {
        // Callers pass -1 to detect the unsynced state, as refresh does.
        if (serverTimeMs <= 0) {
            return defaultTime
        }
        val now = SystemClock.elapsedRealtime()
        // For example, syncing to 1 000 000 ms at elapsed 5000 and reading at elapsed 8000 gives 1
        // 003 000.
        return serverTimeMs + now - elapsedAtSync
    }

    /** The estimated server time, or the device time before any sync. */
    fun nowOrDefault(): Long = currentServerTime()

    fun getServerTimeMs(): Long {
        return serverTimeMs
    }

    fun getSyncElapsedTime(): Long {
        return elapsedAtSync
    }

    /**
     * Must be set together with setServerTimeMs to the pair captured at the same moment, or the
     * estimate is off by the difference.
     */
    fun setSyncElapsedTime(elapsedTime: Long) {
        elapsedAtSync = elapsedTime
    }

    fun setServerTimeMs(serverTime: Long) {
        serverTimeMs = serverTime
    }

    /**
     * 保存服务器提供的秒级时间戳，并记录当前 elapsedRealtime。
     */
    fun syncServerTime(server: Long?) {
        // A null server time leaves the previous sync untouched.
        val value = server ?: return
        serverTimeMs = value * 1000
        elapsedAtSync = SystemClock.elapsedRealtime()
        val clientParams = ClientParams.instance()
        // ClientParams receives a cached time only once, when it has none yet. Later syncs do not
        // overwrite it.
        if (clientParams.cachedTime() <= 0) {
            clientParams.setCachedTime(serverTimeMs)
        }
    }
}
