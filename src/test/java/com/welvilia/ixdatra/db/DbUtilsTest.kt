/*
 * Robolectric tests of DbUtils' play-record and locked-episode storage, run against the backend
 * that ContentTestEnv starts before each test and stops after it. Writes go straight to DbUtils,
 * and reads go through its callback API, which await turns into a blocking call. The lock test
 * reads the table through the DAO from AppDataBase on a worker thread, which is joined before the
 * assertion.
 */
package com.welvilia.ixdatra.db

import android.app.Application
import com.welvilia.ixdatra.ContentTestEnv
import com.welvilia.ixdatra.ContentTestEnv.waitFor
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
import lib.app.common.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbUtilsTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ContentTestEnv.start()
    }

    @After
    fun tearDown() = ContentTestEnv.stop(server)

    /**
     * Turns a callback query into a blocking call. The callback stores the answer and sets done,
     * and waitFor polls done under the label query. A null answer comes back as null, so callers
     * that need a value use !!.
     */
    private fun <T> await(query: (DbUtils.CallBack<T>) -> Unit): T? {
        var done = false
        var result: T? = null
        query(object : DbUtils.CallBack<T> {
            override fun queryResult(answer: T?) {
                result = answer
                done = true
            }
        })
        waitFor("query") { done }
        return result
    }

    /**
     * Builds a drama whose server id is s plus the video id, with 40 episodes in all. For example,
     * 9001 gives s9001, which the record check below expects.
     */
    private fun drama(videoId: Long) = VideoItemBean().apply {
        id = "s$videoId"; video_id = videoId; title = "剧$videoId"; total_number = 40
    }

    @Test
    fun playRecordIsKeptOnePerDramaLastWatchedFirst() {
        val a = drama(9001)
        // Drama 9001 is saved at time 1000 with episode 3 and again at 3000 with episode 9. The
        // assertions require the later save to replace the earlier one and to put 9001 ahead of
        // 9002, which was saved at 2000.
        DbUtils.savePlayRecord(a, "1000", 3, 7, 2)
        DbUtils.savePlayRecord(drama(9002), "2000", 5, 7, 2)
        DbUtils.savePlayRecord(a, "3000", 9, 7, 2)
        // DbUtils runs its calls in order, so the read sees all three writes.
        val all = await<List<DramaPlayRecord>> { DbUtils.getAllPlayRecordOrderByTime(it) }!!
        assertEquals(listOf("9001", "9002"), all.map { it.drama_id })
        val record = await<DramaPlayRecord> { DbUtils.getPlayRecord("9001", it) }!!
        assertEquals(9, record.drama_current)
        assertEquals("s9001", record.server_id)
        assertEquals("3000", record.drama_time)
    }

    @Test
    fun unlockedEpisodesReplaceTheStoredList() {
        val a = drama(9101)
        DbUtils.recordLockDrama(listOf(8, 9), a, 7, 2)
        DbUtils.recordLockDrama(listOf(8, 9, 10, 11), a, 7, 2)
        // This read is awaited only so that the two lock writes queued before it have run when the
        // DAO is read.
        await<List<DramaPlayRecord>> { DbUtils.getPlayRecordOrderWithCount(1, it) }
        val dao = AppDataBase.getDatabaseInstance(AppContext.getContext()).getDramaLockRecordDao()
        var rows = emptyList<String>()
        Thread { rows = dao.queryByDramaAll().map { it.drama_locked } }
            .apply { start(); join() }
        assertEquals(listOf("8,9,10,11"), rows)
    }
}
