/*
 * Robolectric test of the polling config: it fetches the config from a local BackendServer and
 * checks that the audit state, the update check and the server clock all answer from what was
 * fetched. The audit state is read before and after the fetch, so the same call flips from enabled
 * to disabled.
 */
package app.bean

import android.app.Application
import android.os.Looper
import app.util.MmkvCache
import com.xm.xmcommon.base.XMGlobal
import lib.app.common.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollingManagerTest {

    private val server = BackendServer.start(0).useAsHttpProxy()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun pollingFetchedAtStartIsWhatAuditAndServerClockAnswerFrom() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        XMGlobal.setContext(app)
        MmkvCache.clear()
        // Before any server time the build counts as still in audit.
        ServerClock.setServerTimeMs(0)
        assertEquals(AuditManager.STATE_ENABLED, AuditManager.getState())

        var done = false
        // As App's attribution listener asks for it at start.
        PollingManager.refresh(app, forceRefresh = true) { done = true }
        // The reply comes over a real socket, so time passes by sleeping, and the main looper is
        // run so that the callback can fire; the loop gives up after ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val data = PollingManager.getPollingData()!!
        assertEquals("30", data.pull_interval)
        assertTrue(PollingManager.isSwitchOn())
        assertEquals("1.0.1", PollingManager.getFirstUpdateData()?.update2v)
        // Versions compare part by part: 1.0.1 is newer than an installed 0.9.10.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.10"
        assertTrue(PollingManager.hasNewerVersion())
        // server_time is in seconds; times 1000, it must lie within 5 s of the clock's current
        // server time in milliseconds.
        assertTrue(abs(ServerClock.currentServerTime(-1L) - data.server_time * 1000) < 5_000)
        // The server's clock is past the build time, so the audit is over.
        assertEquals(AuditManager.STATE_DISABLED, AuditManager.getState())
        // The server's log must hold a polling request whose body carries the pkgname field.
        assertTrue(server.log().any { it.startsWith("polling client") && "\"pkgname\"" in it })
    }
}
