/*
 * End-to-end test of the main screen: the four bottom tabs, the pop-up ad on entry and on a tab
 * switch, the shown tab kept across a rebuild, and the double back press to exit. Ads come from
 * AdFixture against a local BackendServer, and the test moves the main looper's clock to reach
 * each timed step.
 */
package app.core

import ad.pop.dialog.AdPopDialog
import ad.popup.AdFixture
import ad.popup.AdFixture.idle
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.mine.MineTab
import app.mine.MineView
import app.obmevex.TheatreFragment
import app.util.MmkvCache
import com.ixrarix.dj.zhuzhu.R
import lib.base.module.ModuleManager
import app.mine.keepModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {
    private val server = BackendServer.start(0).useAsHttpProxy()
    /**
     * Registering MineTab changes the process-wide ModuleManager; the function kept here puts the
     * modules back in tearDown.
     */
    private val restoreModules = keepModules()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        restoreModules()
    }

    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun fourTabsSwitchWithPopAdsAndBackTwiceWithinTwoSecondsExits() {
        AdFixture.start(server)
        // As App registers it, MineTab supplies the 我的 page.
        ModuleManager.getInstance().registerModule(MineTab())
        val controller = Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.MainActivity::class.java).setup()
        var activity = controller.get()
        var bar = activity.findViewById<ViewGroup>(R.id.tab_bottom_bar)
        // Both helpers read the vars activity and bar on each call, so after the rebuild they look
        // at the new screen.
        fun title(i: Int) = bar.getChildAt(i).findViewById<TextView>(R.id.bottomtext)
        assertEquals(listOf("小剧场", "追剧", "视频", "我的"), (0 until bar.childCount).map { title(it).text.toString() })
        fun shown() = activity.supportFragmentManager.fragments.single { !it.isHidden }
        assertTrue(shown() is TheatreFragment)

        // The pop-up ad on entry, half a second after the screen is up.
        later(600)
        AdFixture.waitFor { ShadowDialog.getLatestDialog() is AdPopDialog }
        val entryAd = ShadowDialog.getLatestDialog() as AdPopDialog
        assertTrue(entryAd.isShowing)
        entryAd.findViewById<View>(R.id.close)!!.performClick()
        idle()

        // Switching to 我的 once the configured interval has passed shows it and a new pop-up ad.
        MmkvCache.put(PopAdHelper.LAST_REQUEST_TIME_KEY, System.currentTimeMillis() - 6_000)
        bar.getChildAt(3).performClick()
        // Waits for a dialog newer than the entry ad.
        AdFixture.waitFor { ShadowDialog.getLatestDialog() !== entryAd }
        assertTrue(shown().view is MineView)
        assertTrue(title(3).isSelected)
        assertFalse(title(0).isSelected)
        val switchAd = ShadowDialog.getLatestDialog()
        assertNotSame(entryAd, switchAd)
        assertTrue(switchAd.isShowing)
        switchAd.dismiss()

        // Rebuilt with 我的 shown (a rotation), the screen shows 我的 again.
        activity = controller.recreate().get()
        bar = activity.findViewById(R.id.tab_bottom_bar)
        assertTrue(shown().view is MineView)
        assertTrue(title(3).isSelected)

        // Back once only warns; a second press after 2 s warns again; one within 2 s exits.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        // 2.1 s lets the first press's window lapse, so the next press only warns again; the press
        // a second after that falls within 2 s and finishes the activity.
        later(2_100)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        later(1_000)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
