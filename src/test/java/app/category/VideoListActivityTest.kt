/*
 * Robolectric tests of the category and rank video list pages against a server started by
 * ContentTestEnv. Each test opens a page with a title and a category code, then waits on the
 * list's SelectableAdapter or its state layer, checking the first page, the rank badge, the empty
 * state and error-then-reload.
 */
package app.category

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrarix.dj.zhuzhu.CategoryVideoActivity
import com.ixrarix.dj.zhuzhu.R
import com.ixrarix.dj.zhuzhu.RankVideoActivity
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.category.view.CommonVideoListView
import com.welvilia.ixdatra.data.bean.VideoDataBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import ui.recycler.SelectableAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoListActivityTest {

    /**
     * Nullable and reassignable because one test stops this server and starts a new one, which
     * tearDown must then stop.
     */
    private var server: BackendServer? = null

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server!!)

    private fun open(activity: Class<out AppCompatActivity>, code: String): CommonVideoListView {
        val intent = Intent().putExtra("key_title", "标题").putExtra("key_cate_code", code)
        // setup runs the activity through create, start and resume, so the list view exists and is
        // attached.
        return Robolectric.buildActivity(activity, intent).setup().get().findViewById(R.id.listview)
    }

    private val CommonVideoListView.items get() = recyclerView.adapter as SelectableAdapter<*, *>

    /** The visible text of the list's state layer, with the given id. */
    private fun CommonVideoListView.stateText(id: Int): String? {
        // Child 1 is the list's state layer; null comes back when that layer is hidden, has no
        // view with this id, or the text is not on screen.
        val state = getChildAt(1)
        if (state.visibility != View.VISIBLE) return null
        val text = state.findViewById<TextView>(id) ?: return null
        return if (text.isShown) text.text.toString() else null
    }

    @Test
    fun categoryListShowsThatCategoryOnly() {
        val list = open(CategoryVideoActivity::class.java, "new")
        waitFor("first page") { list.items.dataCount == 6 }
        assertEquals("闪婚后大佬每天都在掉马", (list.items.getItem(0) as VideoDataBean).title)
    }

    @Test
    fun rankListBadgesTheTopItems() {
        val list = open(RankVideoActivity::class.java, "rank")
        waitFor("first page") { list.items.dataCount == 6 }
        // View holders exist only after layout, so this waits beyond the data count.
        waitFor("laid out") { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val first = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_rank)
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals("1", first.text.toString())
    }

    @Test
    fun categoryWithoutDramasShowsTheEmptyState() {
        // The code none gives no items, so the state layer's title shows and the adapter stays
        // empty.
        val list = open(CategoryVideoActivity::class.java, "none")
        waitFor("empty state") { list.stateText(R.id.tv_title) == "这里还什么都没有" }
        assertEquals(0, list.items.dataCount)
    }

    @Test
    fun serverDownShowsTheErrorAndReloadFetchesTheList() {
        // Stopped before the page opens, so its first request fails into the error state.
        server!!.stop()
        val list = open(CategoryVideoActivity::class.java, "new")
        waitFor("error state") { list.stateText(R.id.tv_reload) != null }
        // A new server on a fresh port, kept in the field so that tearDown stops it;
        // useAsHttpProxy sends the reload's request to it.
        server = BackendServer.start(0).useAsHttpProxy()
        list.getChildAt(1).findViewById<TextView>(R.id.tv_reload).performClick()
        waitFor("reloaded") { list.items.dataCount == 6 }
        assertEquals(null, list.stateText(R.id.tv_reload))
    }
}
