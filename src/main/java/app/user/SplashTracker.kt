/*
 * A single shared instance answers the environment question and sends the splash-to-main report;
 * the build time comes from a static call.
 */
package app.user

import app.analytics.AnalyticsFacade
import app.core.AppConfig
import app.core.UrlEnvironment
import lib.app.common.util.AppContext

/**
 * Splash facts: whether the app runs against the test environment (no UrlEnvironment=release
 * meta-data), the build time, and the report made when the splash hands over to the main screen.
 */
class SplashTracker private constructor() {

    /**
     * Computed on each read, so it reflects the current meta-data check rather than a cached
     * value.
     */
    val isTestInit: Boolean
        get() = !UrlEnvironment.isReleaseEnvironment(AppContext.getContext())

    /** Reports that the splash has finished and the main screen opens. */
    fun track() {
        AnalyticsFacade.reportShow("Splash", "MainActivity")
    }

    companion object {
        /**
         * Built once with the companion; the private constructor makes this the only instance.
         */
        val instance = SplashTracker()

        /** Build time as "yyyy-MM-dd HH:mm:ss". */
        @JvmStatic
        fun getBuildDate(): String = AppConfig.BUILD_TIMESTAMP
    }
}
