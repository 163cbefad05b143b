/*
 * Room implements these; only the lookup by drama id is suspending, and the rest block their
 * calling thread.
 */
package com.welvilia.ixdatra.detail.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Play records, one row per drama as DbUtils keeps them. DramaPlayRecordDao_Impl is Room's output
 * for this interface.
 */
@Dao
interface DramaPlayRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDramaPlayRecord(dramaPlayRecord: DramaPlayRecord)

    @Delete
    fun deleteDramaPlayRecord(dramaPlayRecord: DramaPlayRecord)

    @Update
    fun updateDramaPlayRecord(dramaPlayRecord: DramaPlayRecord)

    @Query("select * from drama_play_record")
    fun queryPlayByDramaAll(): List<DramaPlayRecord>

    /**
     * drama_time is text; adding 0 makes SQLite compare it as a number, so "1000" sorts before
     * "999" in this descending order.
     */
    @Query("select * from drama_play_record order by (drama_time+0) desc")
    fun queryPlayByDramaAllOrderByTime(): List<DramaPlayRecord>

    /**
     * A count of 0 returns nothing, and SQLite treats a negative limit as no limit.
     */
    @Query("select * from drama_play_record order by (drama_time+0) desc limit :count")
    fun queryPlayListByCount(count: Int): List<DramaPlayRecord>

    @Query("select * from drama_play_record where drama_id = :id")
    suspend fun queryPlayByDramaId(id: String?): DramaPlayRecord?
}
