package com.ixrarix.dj.zhuzhu

import android.os.Looper
import com.ixrarix.dj.zhuzhu.requedtpermission.RequestPermissionActivity
import com.welvilia.ixdatra.restartRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import ad.popup.AdFixture.waitFor
import app.util.MmkvCache
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

/** The launcher asks for consent on a first run, then goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    /**
     * The server is started when JUnit creates the test instance, before setUp restarts the
     * router.
     */
    private val server = BackendServer.start(0).useAsHttpProxy()

    @Before
    fun setUp() = restartRouter()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun firstRunShowsTheAgreementThenTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        MmkvCache.clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // This advances the main looper's clock by 2 s, long enough for the launcher to start the
        // consent screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(RequestPermissionActivity::class.java.name, asked.component?.className)
        // The launch is reported only once consent is known.
        Thread.sleep(1_000)
        assertFalse(server.log().any { it.startsWith("launch log") })

        // The consent screen is built from the intent the launcher sent, just as it would be when
        // really launched.
        val agreement = Robolectric.buildActivity(RequestPermissionActivity::class.java, asked).setup().get()
        agreement.binding.agreeButton.performClick()
        // The agreement's result code goes back to the launcher as the answer to the request it
        // started; the data is null.
        shadowOf(launcher).receiveResult(asked, shadowOf(agreement).resultCode, null)
        // The looper's clock then runs 8 s, so the launcher can move on to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
        waitFor { server.log().any { it.startsWith("launch log") } }
        assertTrue(server.log().any { it.startsWith("launch log") })
    }
}
