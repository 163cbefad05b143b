/*
 * Tests DramaSelectorView on its own. selector builds one inside a throwaway activity, binds a
 * drama and the rule of locking after 7 and unlocking 3, and waits for the episode list's adapter.
 * ranges reads the range tabs from ll_drama_count, and episodes reads the adapter's items, which
 * cover the first range only. The second test shows that an unlock changes the visible list at
 * once and is read back from storage by a later selector of the same drama.
 */
package app.drama

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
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
class DramaSelectorViewTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    /** A selector for a drama of [total] episodes, locked after 7, unlocking 3 at a time. */
    private fun selector(videoId: Long, total: Int): DramaSelectorView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = DramaSelectorView(activity)
        view.setDramaInfo(VideoItemBean().apply { video_id = videoId; title = "剧"; total_number = total })
        view.setUnlockInfo(7, 3)
        // The adapter appears only after binding has run, so the helpers below must not read the
        // list earlier.
        waitFor("bound") { view.findViewById<RecyclerView>(R.id.rv_drama_list).adapter != null }
        return view
    }

    private fun DramaSelectorView.ranges() =
        findViewById<LinearLayout>(R.id.ll_drama_count).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    private fun DramaSelectorView.episodes() =
        (findViewById<RecyclerView>(R.id.rv_drama_list).adapter as DramaInfoAdapter).data

    @Test
    fun rangesSplitByTwentyAndEpisodesPastTheStartAreLocked() {
        val view = selector(9301, 45)
        // Forty-five episodes give ranges of 20 with a short last range.
        assertEquals(listOf("1-20", "21-40", "41-45"), view.ranges())
        assertEquals((1..20).toList(), view.episodes().map { it.currentIndex })
        // Only the first range is listed, so the locked episodes are 8 through 20, not through 45.
        assertEquals((8..20).toList(), view.episodes().filter { it.isLocked }.map { it.currentIndex })
        // Forty-one episodes leave a one-episode last range, labelled with the single number
        // rather than as a span.
        assertEquals(listOf("1-20", "21-40", "41"), selector(9302, 41).ranges())
    }

    @Test
    fun anUnlockIsKeptForTheNextSelectorOfTheDrama() {
        val view = selector(9303, 45)
        // Unlocking at 8 opens 8, 9 and 10, leaving 11 to 20 locked in the shown range.
        view.unlockRange(8)
        assertEquals((11..20).toList(), view.episodes().filter { it.isLocked }.map { it.currentIndex })
        // DbUtils runs its calls in order: once this query answers, the unlock is stored.
        var stored = false
        DbUtils.getPlayRecord("9303", object : DbUtils.CallBack<DramaPlayRecord> {
            override fun queryResult(result: DramaPlayRecord?) { stored = true }
        })
        waitFor("unlock stored") { stored }
        // A fresh selector starts with no unlocks in memory and reports three only once it has
        // read them from storage.
        val again = selector(9303, 45)
        waitFor("stored unlocks read") { again.unLockedList.size == 3 }
        assertEquals((11..20).toList(), again.episodes().filter { it.isLocked }.map { it.currentIndex })
    }
}
