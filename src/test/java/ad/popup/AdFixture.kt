/*
 * Shared test setup that starts the app's ad stack against a local BackendServer in the order the
 * app uses, and pins the ad loader's random choice so that tests are repeatable. Tests call start
 * first, then idle or waitFor to run posted and network work, and closeDialogs in their teardown.
 */
package ad.popup

import android.os.Looper
import android.util.ArrayMap
import app.adsdk.core.api.loader.MaterialLoader
import app.bean.PollingManager
import app.main.common.consent.ConsentManager
import app.util.MmkvCache
import com.xm.xmcommon.base.XMGlobal
import lib.app.common.util.AppContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.util.Random
import org.robolectric.shadows.ShadowDialog

/** Brings the ad setup up as the app does, against the backend stand-in. */
object AdFixture {

    /**
     * Clean storage, consent given (unless [consent] is false), the polling config fetched so the
     * audit is over (unless [poll] is false), then the AdConfig module attached and inited with
     * App's ad settings.
     */
    fun start(server: BackendServer, consent: Boolean = true, poll: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        pick(feed = true)
        AppContext.init(app)
        XMGlobal.setContext(app)
        // Wipes stored state, such as pop-up ad request times and daily splash counts, that
        // earlier tests leave behind.
        MmkvCache.clear()
        if (consent) ConsentManager.agree()
        if (poll) {
            var done = false
            // The callback sets done; waitFor keeps running the main looper until it does or ten
            // seconds pass.
            PollingManager.refresh(app, forceRefresh = true) { done = true }
            waitFor { done }
        }
        AdConfig().apply {
            params = ArrayMap<String, String>().also {
                it["DEBUG"] = "DEBUG"
                it["APP_TYPE_ID"] = "100151"
                it["GDT_APP_ID"] = "YOUR_GDT_APP_ID"
                it["CSJ_APP_ID"] = "YOUR_CSJ_APP_ID"
                it["CSJ_APP_LOG_ID"] = "YOUR_CSJ_APP_LOG_ID"
                it["AD_DEFAULT_UPDATE"] = "20220126"
                it["BD_APP_ID"] = "YOUR_BD_APP_ID"
            }
            attach(app)
            init(app)
        }
        idle()
        server.log()
    }

    /**
     * Makes the ad stand-in's mixed load (the pop-up ad) pick the feed source, or the interstitial;
     * [start] picks the feed source, so that the tests' pop-up ads do not depend on chance.
     */
    fun pick(feed: Boolean) {
        MaterialLoader.random = object : Random() {
            // Only nextInt(bound) is overridden: 0 is the first choice and bound - 1 the last, so
            // with a bound of 3 the answer is 0 for feed and 2 otherwise.
            override fun nextInt(bound: Int) = if (feed) 0 else bound - 1
        }
    }

    /** Closes the dialogs left showing: a pop-up ad leaves the process-wide dialog queue only when closed. */
    fun closeDialogs() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        // It never fails on timeout; it just returns, leaving the caller's assertions to report
        // the missing result.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }
}
