package app.obmevex

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.home.view.HomeVideoListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import ui.recycler.SelectableAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TheatreFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    private fun showTheatre(): HomeVideoListView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TheatreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.listview)
    }

    /**
     * dataCount counts feed items only, while itemCount also takes in rows such as the header
     * views read below.
     */
    private val HomeVideoListView.items get() = recyclerView.adapter as SelectableAdapter<*, *>

    private fun HomeVideoListView.scrollToEnd() {
        recyclerView.scrollToPosition(items.itemCount - 1)
        // Idling after the scroll lets the list react and send its load request before the test
        // starts polling.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsCategoriesAndPagesThroughTheFeedToItsEnd() {
        val list = showTheatre()
        waitFor("first page") { list.items.dataCount == 6 }
        // The second header view holds the category row: 3 entries, the first of which is 热播.
        val categories = list.items.headerViews[1] as LinearLayout
        assertEquals(3, categories.childCount)
        assertEquals("热播", categories.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())

        // The pages hold 6, 6 and 2 items, so dataCount goes 6, then 12, then 14.
        list.scrollToEnd()
        waitFor("second page") { list.items.dataCount == 12 }
        list.scrollToEnd()
        waitFor("last page") { list.items.dataCount == 14 }
        list.scrollToEnd()
        // The real-time sleep gives any extra request time to reach the server before the log is
        // counted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Page 3 of 3 was the last: no fourth request is sent.
        assertEquals(2, server.log().count { it.startsWith("App.Playlet.GetViedo ") })
        assertEquals(14, list.items.dataCount)
    }

    @Test
    fun serverDownShowsTheCachedFirstPage() {
        val first = showTheatre()
        waitFor("first page") { first.items.dataCount == 6 }
        // Once the server is stopped, the second fragment can only get its 6 items from what the
        // first load stored; the matching first title shows it is the same page.
        server.stop()
        val again = showTheatre()
        waitFor("cached page") { again.items.dataCount == 6 }
        assertEquals((first.items.getItem(0) as VideoDataBean).title, (again.items.getItem(0) as VideoDataBean).title)
    }

    @Test
    fun aSavedPlayRecordOffersToContinueWatching() {
        // The record is stamped 10 s ahead, so it is the newest and drives the float: episode 5 of
        // 30, still running, gives 观看至第5集 and 连载至30集.
        DbUtils.savePlayRecord(VideoItemBean().apply { video_id = 8301; title = "上次看的剧"; total_number = 30; is_end = VideoItemBean.STATUS_UNFINISHED }, "${System.currentTimeMillis() + 10_000}", 5, 7, 2)
        val root = showTheatre().rootView
        waitFor("float") { root.findViewById<TextView>(R.id.tv_watch_history) != null }
        assertEquals("观看至第5集", root.findViewById<TextView>(R.id.tv_watch_history).text.toString())
        assertEquals("上次看的剧", root.findViewById<TextView>(R.id.tv_video_name).text.toString())
        assertEquals("连载至30集", root.findViewById<TextView>(R.id.tv_video_number).text.toString())

        // A finished drama that the DP SDK does not know (a Kuaishou one) shows as finished.
        DbUtils.savePlayRecord(VideoItemBean().apply { video_id = 7300119; title = "离婚后前夫跪求复合"; total_number = 81; is_end = VideoItemBean.STATUS_FINISH; platform = 2 }, "${System.currentTimeMillis() + 20_000}", 9, 8, 3)
        val again = showTheatre().rootView
        // The test waits on the title rather than on the view alone, so the count is read from the
        // newer record.
        waitFor("float") { again.findViewById<TextView>(R.id.tv_video_name)?.text?.toString() == "离婚后前夫跪求复合" }
        assertEquals("已完结 共81集", again.findViewById<TextView>(R.id.tv_video_number).text.toString())
    }
}
