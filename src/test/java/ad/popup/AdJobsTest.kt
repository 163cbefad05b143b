/*
 * Robolectric tests of the ad features against a local BackendServer: reward videos, pop-up ads,
 * splash screens, the feed card, the reward tab and union feed slots. Every test starts through
 * AdFixture, records callbacks as strings in events and checks their order, and drives time by
 * idling or advancing the main looper. Teardown closes leftover dialogs, restores the feed pick,
 * resets the user and clears the proxy properties, so the next test uses its own server.
 */
package ad.popup

import ad.pop.callback.AdListener
import ad.pop.callback.RewardCallback
import ad.pop.dialog.AdPopController
import ad.pop.dialog.AdPopDialog
import ad.popup.AdFixture.idle
import adsdk.core.material.AdScreen
import adsdk.core.material.LoadMaterialError
import adsdk.core.material.MaterialRequest
import adsdk.core.material.RewardVideoError
import ad.sdk.config.AdConfigInitializer
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.adsdk.api.ads.splash.model.SplashAd
import app.adsdk.core.api.loader.model.RewardVideoMaterial
import app.bean.ServerClock
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.user.User
import app.union.ad.AdRequest
import app.union.ad.AdSlot
import app.union.ad.view.AdView
import com.bytedance.pangrowth.reward.api.RewardSDK
import reward.fragment.RewardFragment
import app.core.PopAdHelper
import app.core.SplashAdController
import app.picker.BaseActivity
import app.module.ad.widget.BannerAdView
import app.util.MmkvCache
import com.ixrarix.dj.zhuzhu.R
import com.ixrarix.dj.zhuzhu.mine.widget.ad.MjMineAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdJobsTest {

    /**
     * Port 0 lets the server take a free port; as the HTTP proxy it answers the app's requests.
     */
    private val server = BackendServer.start(0).useAsHttpProxy()
    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        // Dialogs are closed first, since a pop-up ad left open stays in the process-wide dialog
        // queue and would hold back the next test's ad.
        AdFixture.closeDialogs()
        AdFixture.pick(feed = true)
        LoginTest.resetUser()
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Moves the main looper's clock forward and runs everything that falls due, so timed ads
     * finish without real waiting.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private val reward = object : RewardCallback {
        override fun onReward() { events += "reward" }
        override fun onClose() { events += "close" }
        override fun onError(rewardVideoError: RewardVideoError?, loadMaterialError: LoadMaterialError?) {
            events += "error"
        }
    }

    /**
     * Reads the ad screen from the latest dialog's content root; it throws if no dialog was shown
     * or the first child is not an AdScreen.
     */
    private fun shownAdScreen(): AdScreen =
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as AdScreen

    @Test
    fun adConfigModuleStartsTheSdksFromTheDefaultSlots() {
        AdFixture.start(server)
        assertEquals(true, CsjSdkInitializer.getInitStatus().value)
        assertEquals(true, CsjSdkInitializer.getRewardStatus().value)
        // A slot from the default config reads 0; a name the config lacks reads 1.
        assertEquals(0, AdConfigInitializer.getInstance().getSlotState("ggvideo"))
        assertEquals(1, AdConfigInitializer.getInstance().getSlotState("nosuch"))
    }

    @Test
    fun rewardVideoRewardsWhenWatchedAndNotWhenClosedEarly() {
        AdFixture.start(server)
        val activity = activity()
        AdManager.showRewardAd(activity, "ggvideo", reward)
        idle()
        // One second past the video's length counts as watched, and reward is the only event so
        // far.
        later(RewardVideoMaterial.LENGTH_SECONDS + 1L)
        assertEquals(listOf("reward"), events)

        AdManager.showRewardAd(activity, "ggvideo", reward)
        idle()
        // Closing from the corner before the video ends adds close with no second reward.
        shownAdScreen().corner.performClick()
        idle()
        assertEquals(listOf("reward", "close"), events)
    }

    @Test
    fun rewardVideoErrorsWithoutConsentOrSlotAndDoesNotLockUp() {
        AdFixture.start(server, consent = false)
        val activity = activity()
        AdManager.showRewardAd(activity, "ggvideo", reward)
        idle()
        // The second request still errors instead of waiting on the first, which shows that a
        // failed request leaves nothing locked.
        AdManager.showRewardAd(activity, "nosuch", reward)
        idle()
        assertEquals(listOf("error", "error"), events)
    }

    @Test
    fun rewardVideoIsRefusedUnderAudit() {
        AdFixture.start(server, poll = false)
        // With polling skipped and a server time of 0, the build counts as under audit, so the
        // request fails without showing any dialog.
        ServerClock.setServerTimeMs(0)
        AdManager.showRewardAd(activity(), "ggvideo", reward)
        idle()
        assertEquals(listOf("error"), events)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun popAdShowsWithCloseAndIsHeldBackWithinTenSeconds() {
        AdFixture.start(server)
        AdFixture.pick(feed = true)
        val activity = activity()
        val listener = object : AdListener {
            override fun onShow() { events += "show" }
            override fun onClose() { events += "close" }
            override fun onError() { events += "error" }
        }
        // The first request shows the pop-up ad; after it is closed, a second request at once
        // falls inside the ten-second hold and reports error instead.
        AdManager.showPopAdIfAllowed(activity, listener)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AdPopDialog
        assertTrue(dialog.isShowing)
        val close = dialog.findViewById<View>(R.id.close)!!
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        idle()
        assertFalse(dialog.isShowing)

        AdManager.showPopAdIfAllowed(activity, listener)
        idle()
        assertEquals(listOf("show", "close", "error"), events)
    }

    @Test
    fun popAdShowsTheInterstitialWhenItIsPicked() {
        AdFixture.start(server)
        // Picking the last source makes the mixed load give the interstitial, shown as an AdScreen
        // in a dialog that is not an AdPopDialog; only onClose is overridden, so the other
        // callbacks use AdListener's defaults.
        AdFixture.pick(feed = false)
        AdManager.showPopAdIfAllowed(activity(), object : AdListener {
            override fun onClose() { events += "close" }
        })
        idle()
        assertFalse(ShadowDialog.getLatestDialog() is AdPopDialog)
        shownAdScreen().corner.performClick()
        idle()
        assertEquals(listOf("close"), events)
    }

    @Test
    fun popAdOfferedOnAClosedPageDoesNotHoldUpTheNextOne() {
        AdFixture.start(server)
        // The first controller gets an activity finished right after setup; the second is asserted
        // without idling, so it must show its dialog at once and not wait behind the first.
        val closed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { finish() }
        AdPopController(closed, MaterialRequest("插屏", "", "")).tryShow()
        AdPopController(activity(), MaterialRequest("插屏", "", "")).tryShow()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun popAdOnTabSwitchWaitsTheConfiguredInterval() {
        AdFixture.start(server)
        assertTrue(PopAdHelper.shouldShowPopAd())
        AdManager.dismissAndShowPopAd(activity(), object : AdListener {})
        idle()
        // The polling config's open_interval is 5 s.
        assertFalse(PopAdHelper.shouldShowPopAd())
        // Six seconds since the last request is past the 5 s interval, so pop-up ads are allowed
        // again.
        MmkvCache.put(PopAdHelper.LAST_REQUEST_TIME_KEY, System.currentTimeMillis() - 6_000)
        assertTrue(PopAdHelper.shouldShowPopAd())
    }

    @Test
    fun splashShowsTheOpenAdThenGoesOnOnce() {
        AdFixture.start(server)
        val activity = activity()
        SplashAdController().showSplash(activity) { events += "done" }
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The open ad goes on top as the content view's last child; after its duration plus two
        // seconds, done is reported once.
        assertTrue(content.getChildAt(content.childCount - 1) is AdScreen)
        later(SplashAd.DURATION_SECONDS.toLong() + 2)
        assertEquals(listOf("done"), events)
    }

    @Test
    fun splashTappedGoesOnOnceWhenTheUserComesBack() {
        AdFixture.start(server)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup()
        SplashAdController().showSplash(screen.get()) { events += "done" }
        later(2)
        val content = screen.get().findViewById<ViewGroup>(android.R.id.content)
        // Tapping the splash and then leaving the page must not go on; done is due only once the
        // page is back and the splash time has run out.
        content.getChildAt(content.childCount - 1).performClick()
        screen.pause().stop()
        later(1)
        assertEquals(emptyList<String>(), events)
        screen.restart().resume()
        later(SplashAd.DURATION_SECONDS.toLong() + 2)
        assertEquals(listOf("done"), events)
        // Later returns to the page do not go on again.
        screen.pause().resume()
        assertEquals(listOf("done"), events)
    }

    @Test
    fun splashTakesTheNewPathUntilTheDailyLimit() {
        AdFixture.start(server)
        val controller = SplashAdController()
        // Recording a launch first makes showSplash take the new path, which puts a BannerAdView
        // first in the content.
        controller.recordLaunch()
        val activity = activity()
        controller.showSplash(activity) { events += "done" }
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is BannerAdView)
        later(BannerAdView.SHOW_SECONDS.toLong() + 2)
        assertEquals(listOf("done"), events)

        // The polling config allows 10 splashes a day; past that the old path is taken.
        MmkvCache.put("KEY_KP_SHOW_DAY_TIMES", 10)
        // With the stored day count at the limit of 10, a new controller on a fresh page shows the
        // AdScreen splash on top instead.
        val second = activity()
        SplashAdController().showSplash(second) { events += "done" }
        idle()
        val content2 = second.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content2.getChildAt(content2.childCount - 1) is AdScreen)
    }

    @Test
    fun splashIsSkippedUnderAudit() {
        AdFixture.start(server, poll = false)
        ServerClock.setServerTimeMs(0)
        val activity = activity()
        SplashAdController().showSplash(activity) { events += "done" }
        // Checked without idling: under audit, done is reported synchronously and nothing is
        // shown.
        assertEquals(listOf("done"), events)
    }

    @Test
    fun splashGoesOnOnceAfterSixSecondsWhenTheAdNeverReports() {
        AdFixture.start(server)
        val controller = SplashAdController()
        controller.recordLaunch()
        // Created but not yet shown: the new splash's view is never attached, so it never reports.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // Five seconds in, nothing has happened; by fifteen the six-second fallback has fired, and
        // only once.
        controller.showSplash(activity) { events += "done" }
        later(5)
        assertEquals(emptyList<String>(), events)
        later(10)
        assertEquals(listOf("done"), events)
    }

    @Test
    fun splashIsSkippedForAVipUser() {
        AdFixture.start(server)
        // vipVaildTime is in seconds: the server clock's milliseconds over 1000, plus 3600, keeps
        // the VIP valid for an hour.
        UserManager.setUser(User(info = arrayListOf(), vipVaildTime = ServerClock.nowOrDefault() / 1000 + 3600))
        val activity = activity()
        SplashAdController().showSplash(activity) { events += "done" }
        idle()
        assertEquals(listOf("done"), events)
        // done comes without any view being added to the page.
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun mineAdCardShowsTheFeedAd() {
        AdFixture.start(server)
        val activity = activity()
        val card = MjMineAdView(activity)
        activity.setContentView(card)
        // Both arguments name the feed slot; once loaded, the card shows the server's ad title,
        // and its close button hides the ad area.
        card.loadAd("feed", "feed")
        idle()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.lay_ad_content).visibility)
        assertEquals("广告 948000106", card.findViewById<TextView>(R.id.adv_title_c_view).text.toString())
        card.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(View.GONE, card.findViewById<View>(R.id.lay_ad_content).visibility)
    }

    @Test
    fun rewardTabShowsTheTaskPageOnceTheRewardSdkStarted() {
        AdFixture.start(server)
        val activity = activity()
        val fragment = RewardFragment()
        // commitNow attaches the fragment synchronously; idling then lets it put in the task page
        // from the reward SDK that AdFixture.start started.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val page = fragment.childFragmentManager.findFragmentById(R.id.fl_reward_content)
        assertTrue(page is RewardSDK.TaskTabPage)
    }

    @Test
    fun unionFeedLoadsAnAdFromTheStandInAndErrorsOnAnEmptyReply() {
        AdFixture.start(server)
        var loaded: AdView? = null
        val listener = object : AdSlot.AdSlotListener {
            override fun onAdLoaded(view: AdView) { loaded = view }
            override fun onError(code: Int, msg: String) { events += "error" }
        }
        AdSlot(AdRequest("home_feed", 1)).load(listener)
        // Loading goes over the network, so this waits for either outcome instead of only idling;
        // an error from the first slot would fail the next assertion.
        AdFixture.waitFor { loaded != null || events.isNotEmpty() }
        assertTrue(loaded != null)
        // A slot the server does not know gets a reply without ads.
        AdSlot(AdRequest("", 1)).load(listener)
        AdFixture.waitFor { events.isNotEmpty() }
        assertEquals(listOf("error"), events)
    }
}
