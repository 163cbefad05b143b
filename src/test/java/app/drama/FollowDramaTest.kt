/*
 * Tests following a drama from its detail screen and seeing it in both favourite views. setUp
 * brings up the backend and ads, gives PolicyUrls the request headers, clears any user and lets
 * MineStartup create a guest, since the follow calls run as that account. tearDown undoes these
 * steps. tapFollow taps the follow button and returns the dialog's text. favourites and followTab
 * each build a fresh screen and wait until its list has loaded, so they reflect the server's state
 * at the moment they are called.
 */
package app.drama

import ad.popup.AdFixture
import android.app.Application
import android.content.Intent
import android.util.ArrayMap
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.obmevex.ObmevexFragment
import app.ui.page.mine.setup.startup.MineStartup
import app.util.PolicyUrls
import app.view.ViewTags
import com.ixrarix.dj.zhuzhu.FavoriteListActivity
import com.ixrarix.dj.zhuzhu.IxdaTraDetailActivity
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.welvilia.ixdatra.home.view.FavoriteVideoListView
import lib.app.common.util.RequestParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import ui.recycler.SelectableAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowDramaTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
        AdFixture.start(server)
        // The common headers as App sets them, then a guest account as the mine module makes one.
        PolicyUrls.setParamsSource(object : PolicyUrls.ParamsSource {
            override fun getHeaders(): ArrayMap<String, String>? = RequestParams.getHeaders()
            override fun getCookies(): ArrayMap<String, String>? = null
            override fun getParams(): ArrayMap<String, String>? = null
        })
        LoginTest.resetUser()
        MineStartup.start()
        // The guest is created asynchronously, so tests must not begin until it exists.
        waitFor("guest") { UserManager.isLoggedIn() }
    }

    @After
    fun tearDown() {
        // Clearing the source keeps these headers out of later tests in the same process.
        PolicyUrls.setParamsSource(null)
        LoginTest.resetUser()
        ContentTestEnv.stop(server)
    }

    private fun favourites(): List<String?> {
        // Building a new activity on every call makes the list fetch again, so an unfollow shows
        // up on the next call.
        val list = Robolectric.buildActivity(FavoriteListActivity::class.java).setup().get()
            .findViewById<FavoriteVideoListView>(R.id.listview)
        val items = list.recyclerView.adapter as SelectableAdapter<*, *>
        // Until the list shows items or its empty state.
        val empty = { list.getChildAt(1).findViewById<TextView>(R.id.tv_title)?.takeIf { it.isShown }?.text?.toString() == "这里还什么都没有" }
        // Without the empty-state check, an empty favourites list could not be told apart from one
        // that has not loaded yet.
        waitFor("favourites answered") { items.dataCount > 0 || empty() }
        return (0 until items.dataCount).map { (items.getItem(it) as VideoDataBean).title }
    }

    private fun followTab(): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ObmevexFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val cards = fragment.requireView().findViewById<android.widget.LinearLayout>(R.id.ll_favorite_container)
        waitFor("追剧 favourites") { cards.isShown }
        // Children without a tv_video_name are dropped by mapNotNull, so only drama cards are
        // returned.
        return (0 until cards.childCount).mapNotNull { cards.getChildAt(it).findViewById<TextView>(R.id.tv_video_name)?.text?.toString() }
    }

    private fun IxdaTraDetailActivity.tapFollow(): String {
        val button = findViewById<android.view.View>(R.id.ll_binge_watch)
        // Resetting the last click time lets a repeated tap pass the button's double-tap guard.
        ViewTags.setLastClickTime(button, 0)
        button.performClick()
        // The dialog appears only after the follow request is answered, so its text is polled for.
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_binge_watch_text) != null }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_binge_watch_text).text.toString()
    }

    @Test
    fun followFromDetailListsTheDramaAndUnfollowRemovesIt() {
        val intent = Intent()
            .putExtra("intent_key_drama_title", "战神归来")
            .putExtra("intent_key_drama_id", "7300051")
            .putExtra("intent_key_server_id", "1003")
            .putExtra("intent_key_drama_platform", 1)
        val detail = Robolectric.buildActivity(IxdaTraDetailActivity::class.java, intent).setup().get()
        waitFor("detail bound") { detail.findViewById<TextView>(R.id.tv_drama_book_title).text.isNotEmpty() }
        assertEquals("追剧成功", detail.tapFollow())
        assertEquals(listOf("战神归来"), favourites())
        assertEquals(listOf("战神归来"), followTab())

        // Clears the recorded dialogs so the next tapFollow cannot read the first dialog's text.
        ShadowDialog.reset()
        // Tapping again on a followed drama unfollows it.
        assertEquals("取消追剧", detail.tapFollow())
        assertEquals(emptyList<String>(), favourites())
    }
}
