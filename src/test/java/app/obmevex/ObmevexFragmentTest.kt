package app.obmevex

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.DbUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObmevexFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    @Test
    fun followTabShowsTheLastThreeWatchedAndNoFavouritesWithoutAnAccount() {
        // Record i is stamped now+i, so 看过4 is the newest and 看过1, the oldest, falls outside the
        // three shown.
        val now = System.currentTimeMillis()
        for (i in 1..4) {
            DbUtils.savePlayRecord(VideoItemBean().apply { video_id = 8200L + i; title = "看过$i" }, "${now + i}", i, 7, 2)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ObmevexFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val watching = root.findViewById<LinearLayout>(R.id.ll_watching_container)
        // The test waits on both visibility and an exact count of 3, so it does not read a
        // half-filled container.
        waitFor("history") { watching.visibility == View.VISIBLE && watching.childCount == 3 }
        val names = (0..2).map { watching.getChildAt(it).findViewById<TextView>(R.id.tv_video_name).text.toString() }
        assertEquals(listOf("看过4", "看过3", "看过2"), names)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_history_more).visibility)
        // ListFavorite needs a signed-in user; its error leaves the favourites empty.
        waitFor("favourites answered") { server.log().any { it.startsWith("App.Playlet.ListFavorite") } }
        waitFor("favourites empty") { root.findViewById<View>(R.id.ll_collect_empty_view).visibility == View.VISIBLE }
    }
}
