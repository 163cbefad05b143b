/*
 * Robolectric test of WatchingListActivity's grid of watched dramas. Three play records are saved
 * with different times, and the grid must list them newest first, with the empty view hidden.
 */
package app.obmevex

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrarix.dj.zhuzhu.R
import com.ixrarix.dj.zhuzhu.WatchingListActivity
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
class WatchHistoryActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    @Test
    fun historyListsTheWatchedDramasLastWatchedFirst() {
        // The times are now plus 100, 300 and 200 ms, so the order is 8102 (300), then 8103 (200),
        // then 8101 (100), which is the expected list.
        for ((time, id) in listOf(100L to 8101L, 300L to 8102L, 200L to 8103L)) {
            DbUtils.savePlayRecord(VideoItemBean().apply { video_id = id; title = "剧$id" }, "${System.currentTimeMillis() + time}", 2, 7, 2)
        }
        val activity = Robolectric.buildActivity(WatchingListActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("records") { grid.visibility == View.VISIBLE && grid.adapter?.itemCount == 3 }
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the test waits
        // until the third row exists.
        waitFor("laid out") { grid.findViewHolderForAdapterPosition(2) != null }
        val titles = (0..2).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("剧8102", "剧8103", "剧8101"), titles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_empty_view).visibility)
    }
}
