/*
 * Robolectric tests of the web screens: WebActivity built from jumpWeb's intent or from a bare url
 * extra, its JavaScript bridge, and PayActivity posting an UpdatePayInfoEvent when it closes. Each
 * test builds the activity with setup(), then drives it through back presses, bridge calls or the
 * shadow WebView.
 */
package com.welvilia.ixdatra.user.js

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.user.UserTestEnv
import com.welvilia.ixdatra.user.event.UpdatePayInfoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreensTest {
    /**
     * JUnit builds a new instance for every test, so each test starts its own server here, and
     * tearDown stops it.
     */
    private val server = UserTestEnv.start()

    @After
    fun tearDown() = UserTestEnv.stop(server)

    @Test
    fun jumpWebOpensThePageWhichGoesBackThroughItsHistory() {
        WebActivity.jumpWeb("http://h5.example/a.html", "标题")
        // jumpWeb's intent is read back from the shadow application and used to build the screen,
        // so the test covers the extras that jumpWeb puts in.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.user.js.WebActivity::class.java, intent).setup().get()
        assertEquals("标题", activity.title)
        val web = shadowOf(activity.binding.webView.webView)
        assertEquals("http://h5.example/a.html", web.lastLoadedUrl)
        activity.binding.webView.loadUrl("http://h5.example/b.html")
        // With two history entries the first back press can go back a page and must leave the
        // screen open. The second press, with no history left behind it, must finish the screen.
        web.pushEntryToHistory("http://h5.example/a.html")
        web.pushEntryToHistory("http://h5.example/b.html")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWebScreenWithoutUrlShowsTheErrorView() {
        val activity = Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.user.js.WebActivity::class.java).setup().get()
        assertTrue(activity.binding.webView.isErrorShown())
    }

    @Test
    fun thePagesScriptDrivesTheScreenThroughTheBridge() {
        val intent = Intent().putExtra("url", "http://h5.example/a.html")
        val activity = Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.user.js.WebActivity::class.java, intent).setup().get()
        // The bridge is the object registered on the WebView under the name android, so calling
        // its methods here acts as the page's script would.
        val bridge = shadowOf(activity.binding.webView.webView).getJavascriptInterface("android") as JsWebView.Bridge
        bridge.showError()
        // Idling the main looper runs whatever the bridge call posted before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.webView.isErrorShown())
        bridge.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingThePayPagePostsThePayEvent() {
        var posted = 0
        val subscriber = object {
            @Subscribe
            fun onPay(e: UpdatePayInfoEvent) {
                posted++
            }
        }
        // The subscriber is unregistered in finally, so a failed assertion does not leave it on
        // the default bus for later tests.
        EventBus.getDefault().register(subscriber)
        try {
            val intent = Intent().putExtra("url", "http://h5.example/pay.html")
            val activity = Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.user.js.PayActivity::class.java, intent).setup().get()
            activity.onBackPressed()
            assertEquals(1, posted)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
