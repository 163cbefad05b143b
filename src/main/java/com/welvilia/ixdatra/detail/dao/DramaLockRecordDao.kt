/*
 * Room implements these plain blocking calls; DbUtils runs them on its database thread.
 */
package com.welvilia.ixdatra.detail.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Unlocked-episode records. DramaLockRecordDao_Impl is Room's output for this interface.
 */
@Dao
interface DramaLockRecordDao {

    /**
     * On a primary-key conflict the old row is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDramaLockRecord(record: DramaLockRecord)

    @Delete
    fun deleteDramaLockRecord(record: DramaLockRecord)

    /**
     * Matches the row by primary key; with no match nothing changes.
     */
    @Update
    fun updateDramaLockRecord(record: DramaLockRecord)

    @Query("select * from drama_lock_record")
    fun queryByDramaAll(): List<DramaLockRecord>

    @Query("select * from drama_lock_record where drama_id = :dramaId")
    fun queryByDramaId(dramaId: String?): DramaLockRecord?
}
