/*
 * Every public call hands a block to query. The block starts on the one database thread and holds
 * the mutex while it runs; any exception becomes a null result, and the callback gets the result
 * on the main thread. Saves read the drama's row and then update or insert it inside the same
 * block, so no other call can come between the read and the write.
 */
package com.welvilia.ixdatra.db

import app.util.MmkvCache
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.detail.dao.DramaLockRecord
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lib.app.common.util.AppContext
import java.util.concurrent.Executors

/**
 * The play and unlock records. Room runs on one background thread, one call after the other, so
 * the calls take effect in the order they are made; every callback comes on the main thread. Both
 * kinds of record are kept one row per drama id.
 */
object DbUtils {

    /**
     * One thread starts every block, but a suspending DAO call can leave the thread free for the
     * next block; the mutex is what keeps each block whole.
     */
    private val dbThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /** Held across each call's suspending Room work, so the next call waits for it. */
    private val order = Mutex()

    interface CallBack<T> {
        fun queryResult(result: T?)
    }

    private fun db(): AppDataBase = AppDataBase.getDatabaseInstance(AppContext.getContext())

    /**
     * A null callback still runs the block; only the delivery is skipped.
     */
    private fun <T> query(callBack: CallBack<T>?, block: suspend () -> T?) {
        GlobalScope.launch(dbThread) {
            val result = try {
                // The mutex grants the lock in request order, so blocks waiting for it still run
                // first come, first served.
                order.withLock { block() }
            } catch (e: Exception) {
                // A failing block is logged and its callback gets null, the same as when nothing
                // was found.
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) { callBack?.queryResult(result) }
        }
    }

    /** The record of one drama, or null. */
    fun getPlayRecord(dramaId: String, callBack: CallBack<DramaPlayRecord>) {
        query(callBack) { db().getDramaPlayRecordDao().queryPlayByDramaId(dramaId) }
    }

    /** All records, the last watched first. */
    fun getAllPlayRecordOrderByTime(callBack: CallBack<List<DramaPlayRecord>>) {
        query(callBack) { db().getDramaPlayRecordDao().queryPlayByDramaAllOrderByTime() }
    }

    /** The [count] last watched records. */
    fun getPlayRecordOrderWithCount(count: Int, callBack: CallBack<List<DramaPlayRecord>>) {
        query(callBack) { db().getDramaPlayRecordDao().queryPlayListByCount(count) }
    }

    /**
     * Stores that [item] was watched at episode [current] at [time] (milliseconds as text): the
     * drama's row is rewritten, or added when it has none. A null item stores nothing. The home
     * tab then offers to continue watching the next time it is made.
     */
    fun savePlayRecord(item: VideoItemBean?, time: String, current: Int, startLock: Int, everyLock: Int) {
        if (item == null) return
        // Set on the caller's thread before the write is queued, so it is set even if the write
        // later fails.
        MmkvCache.put("key_need_show_watching_float", true)
        query<Unit>(null) {
            val dao = db().getDramaPlayRecordDao()
            val dramaId = item.video_id.toString()
            // drama_state holds the DP SDK's status, as the home float reads it: 0 is finished.
            val state = if (item.is_end == VideoItemBean.STATUS_FINISH) 0 else 1
            val record = DramaPlayRecord(
                item.id, dramaId, item.total_number, state, item.title, item.pic, current,
                item.type, item.desc, time, startLock, everyLock, item.platform
            )
            val old = dao.queryPlayByDramaId(dramaId)
            if (old == null) {
                dao.insertDramaPlayRecord(record)
            } else {
                // Copying the old row's key makes the update rewrite that row instead of adding a
                // second one for the drama.
                record.id = old.id
                dao.updateDramaPlayRecord(record)
            }
        }
    }

    /**
     * Stores the unlocked episodes of [item] as the comma-separated list the lock record keeps
     * (the whole list, replacing the one stored before).
     */
    fun recordLockDrama(unlocked: List<Int>, item: VideoItemBean, startLock: Int, everyLock: Int) {
        // Example: unlocked episodes 1, 2 and 5 become "1,2,5"; an empty list stores empty text.
        val locked = unlocked.joinToString(",")
        query<Unit>(null) {
            val dao = db().getDramaLockRecordDao()
            val dramaId = item.video_id.toString()
            val record = DramaLockRecord(
                dramaId, item.total_number, locked, item.is_end, item.title, item.pic, 1,
                item.type, item.desc, startLock, everyLock, item.platform
            )
            val old = dao.queryByDramaId(dramaId)
            if (old == null) {
                dao.insertDramaLockRecord(record)
            } else {
                record.id = old.id
                dao.updateDramaLockRecord(record)
            }
        }
    }

    /** Asks the DP drama SDK for the drama [dramaId]; null when it fails or knows none. */
    fun requestCsjDpSdk(dramaId: String, callBack: CallBack<DPDrama>) {
        val id = dramaId.toLongOrNull()
        if (id == null) {
            // A non-numeric id still answers through query, so the null comes on the main thread
            // like the other answers.
            query(callBack) { null }
            return
        }
        DPSdk.factory().requestDrama(arrayListOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                // Routing the SDK's answers through query brings them to the main thread, behind
                // any record writes already queued.
                query(callBack) { null }
            }

            override fun onSuccess(list: MutableList<out DPDrama>?) {
                // An empty or null list gives null.
                query(callBack) { list?.firstOrNull() }
            }
        })
    }
}
