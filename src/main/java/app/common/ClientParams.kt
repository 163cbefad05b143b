/*
 * Holds one shared instance that builds the client's identifying fields fresh on each request and
 * keeps a server-time slot that another class writes and reads.
 */
package app.common

import android.os.Build
import app.common.util.AppInfo
import app.core.UrlEnvironment
import lib.app.common.util.AppContext
import lib.app.common.util.DeviceInfo

/**
 * The client's common parameters sent with the polling call, and the first server time the app
 * learnt (kept by [app.bean.ServerClock]).
 */
class ClientParams private constructor() {

    /**
     * Volatile so a time written on one thread is seen by readers on other threads. The value is 0
     * until a time is set.
     */
    @Volatile
    private var cachedTime: Long = 0

    fun cachedTime(): Long = cachedTime

    fun setCachedTime(time: Long) {
        cachedTime = time
    }

    /** Package, version, channel and device of this client. */
    fun commonParams(): Map<String, String> = linkedMapOf(
        "pkgname" to AppInfo.packageName(),
        "appver" to AppInfo.versionName(),
        "channel" to UrlEnvironment.getTestConfig(AppContext.getContext()),
        "oslevel" to DeviceInfo.osLevel().toString(),
        "brandosname" to DeviceInfo.brandOsName(),
        "brandosversion" to DeviceInfo.brandOsVersion(),
        "model" to (Build.MODEL ?: "")
    )

    companion object {
        private val INSTANCE = ClientParams()

        @JvmStatic
        fun instance(): ClientParams = INSTANCE
    }
}
