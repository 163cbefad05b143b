package lib.app.extra

import com.arialyy.aria.core.Aria
import com.tencent.bugly.crashreport.CrashReport
import lib.base.module.BaseModule

/**
 * The outside SDKs named in the params map. On start (consent known) Bugly crash reporting starts
 * with BUGLY_APP_ID, in debug mode unless DEBUG is "RELEASE"; CrashHandler reports to it.
 */
class ExtraModule : BaseModule() {

    override fun start() {
        val ctx = context ?: return
        Aria.init(ctx)
        val appId = params?.get("BUGLY_APP_ID") ?: return
        CrashReport.initCrashReport(ctx, appId, params?.get("DEBUG") != "RELEASE")
    }
}
