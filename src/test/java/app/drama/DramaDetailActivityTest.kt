/*
 * Exercises the drama detail screen under Robolectric against the test backend and the ad fixture.
 * Each test builds IxdaTraDetailActivity through open, with the intent extras the home list
 * passes. It then polls with waitFor until the fragment in fl_play_detail shows the expected
 * episode text. Episodes are picked through the selector dialog that opens from the book title.
 * Play records are read back through DbUtils' callback query, which record turns into a blocking
 * call. The tests check that the last episode and the platform survive a reopen, and that a locked
 * episode plays after the reward ad and its unlocks are stored.
 */
package app.drama

import ad.popup.AdFixture
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adsdk.core.api.loader.model.RewardVideoMaterial
import app.ui.dialog.RewardUnlockDialog
import com.ixrarix.dj.zhuzhu.IxdaTraDetailActivity
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.RouteTable
import com.welvilia.ixdatra.restartRouter
import app.obmevex.DramaClickListener
import org.robolectric.RuntimeEnvironment
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DramaDetailActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Must run before AdFixture.start, which is handed this server; tearDown stops it after
        // every test, so each test starts with its own backend.
        server = ContentTestEnv.start()
        // The ad start-up, which also starts the DP SDK with the catalogue's dramas.
        AdFixture.start(server)
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    /** The detail of a catalogue drama as the home list opens it (every drama here: locked after 7, 3 per unlock). */
    private fun open(title: String, dramaId: String, serverId: String, platform: Int = 1): ActivityController<IxdaTraDetailActivity> {
        // Platform defaults to 1; the other tests pass 2 to reach the second player with the same
        // lock rules.
        val intent = Intent()
            .putExtra("intent_key_drama_title", title)
            .putExtra("intent_key_drama_id", dramaId)
            .putExtra("intent_key_server_id", serverId)
            .putExtra("intent_key_drama_platform", platform)
            .putExtra("intent_key_start_lock", 7)
            .putExtra("intent_key_every_lock", 3)
        // setup() drives the activity through create, start and resume, but loading continues
        // asynchronously, so callers still wait for playback.
        return Robolectric.buildActivity(IxdaTraDetailActivity::class.java, intent).setup()
    }

    /**
     * Null until a fragment and its view exist in fl_play_detail; the cast expects that fragment's
     * root view to be a TextView here.
     */
    private fun IxdaTraDetailActivity.playing(): String? =
        supportFragmentManager.findFragmentById(R.id.fl_play_detail)?.view?.let { (it as TextView).text.toString() }

    /** Opens the episode selector from the book title and taps episode [n] of the first range. */
    private fun IxdaTraDetailActivity.choose(n: Int) {
        findViewById<TextView>(R.id.tv_drama_book_title).performClick()
        // The selector opens as a dialog, so its list is found in the latest dialog rather than in
        // the activity.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_drama_list)
        // Positions are zero-based, so episode 5 is position 4; scrolling first makes the recycler
        // bind a row that would otherwise have no view holder.
        list.scrollToPosition(n - 1)
        waitFor("episodes") { list.findViewHolderForAdapterPosition(n - 1) != null }
        list.findViewHolderForAdapterPosition(n - 1)!!.itemView.findViewById<android.view.View>(R.id.iv_cover_img).performClick()
        // Drains the main looper so the click's posted work, such as switching the playing
        // fragment or showing the unlock dialog, has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The callback sets found before done and waitFor polls done, so a null return means the query
     * answered with no record, never that it was still pending.
     */
    private fun record(dramaId: String): DramaPlayRecord? {
        var done = false
        var found: DramaPlayRecord? = null
        DbUtils.getPlayRecord(dramaId, object : DbUtils.CallBack<DramaPlayRecord> {
            override fun queryResult(result: DramaPlayRecord?) {
                found = result
                done = true
            }
        })
        waitFor("record") { done }
        return found
    }

    @Test
    fun detailPlaysTheDramaAndReopensAtTheEpisodeLastWatched() {
        val first = open("战神归来", "7300051", "1003")
        val activity = first.get()
        // With no stored record for this drama, playback starts at episode 1.
        waitFor("playing") { activity.playing() == "战神归来 第1集" }
        assertEquals("《战神归来》已完结共69 | 选集 >", activity.findViewById<TextView>(R.id.tv_drama_book_title).text.toString())
        activity.choose(5)
        assertEquals("战神归来 第5集", activity.playing())
        // Pausing triggers the save; the record is polled because the write completes
        // asynchronously.
        first.pause()
        waitFor("saved") { record("7300051")?.drama_current == 5 }
        assertEquals("1003", record("7300051")!!.server_id)
        // The first activity is fully destroyed before reopening, so the second one can only learn
        // episode 5 from storage.
        first.stop().destroy()

        val again = open("战神归来", "7300051", "1003").get()
        waitFor("resumed") { again.playing() == "战神归来 第5集" }
    }

    @Test
    fun aKuaishouDramaIsRecordedWithItsPlatformAndReopensOnIt() {
        // Routing is started before the click below, which reopens the drama by starting an
        // activity.
        RouteTable.start(RuntimeEnvironment.getApplication())
        restartRouter()
        val ks = open("离婚后前夫跪求复合", "7300119", "1007", platform = 2)
        // A non-empty book title means the detail has bound its drama before it is paused.
        waitFor("loaded") { ks.get().findViewById<TextView>(R.id.tv_drama_book_title).text.isNotEmpty() }
        ks.pause()
        waitFor("saved") { record("7300119") != null }
        assertEquals(2, record("7300119")!!.platform)
        // From 观看历史, as the home feed does, the record's platform goes with it.
        DramaClickListener().onItemClick(null, record("7300119"))
        // nextStartedActivity pops the start the click recorded, so this is the reopened detail's
        // intent.
        val reopened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(2, reopened.getIntExtra("intent_key_drama_platform", 0))
    }

    @Test
    fun aLockedEpisodePlaysAfterTheRewardAdAndStaysUnlocked() {
        // On either player: DP, and Kuaishou.
        for ((title, id, platform) in listOf(Triple("重生之我在豪门当保姆", 7300017L, 1), Triple("离婚后前夫跪求复合", 7300119L, 2))) {
            val activity = open(title, "$id", "1001", platform).get()
            waitFor("playing") { activity.playing() != null }
            // Episode 9 lies past the first 7, so choosing it shows the reward unlock dialog
            // instead of playing.
            activity.choose(9)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is RewardUnlockDialog)
            assertEquals("观看视频即可免费解锁3集", dialog.findViewById<TextView>(R.id.tv_unlock_desc).text.toString())
            dialog.findViewById<View>(R.id.tv_play_reward).performClick()
            // Advances the main looper's clock one second past the reward video's length, so the
            // reward completes and grants the unlock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(RewardVideoMaterial.LENGTH_SECONDS + 1L))
            waitFor("unlocked episode plays") { activity.playing() == "$title 第9集" }

            // A new selector of the drama reads 9-11 as unlocked from storage.
            val selector = DramaSelectorView(activity).apply {
                setDramaInfo(VideoItemBean().apply { video_id = id; total_number = 63 })
            }
            waitFor("stored unlocks") { selector.unLockedList == listOf(9, 10, 11) }
        }
    }
}
