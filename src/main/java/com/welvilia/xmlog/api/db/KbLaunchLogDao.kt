/*
 * Reads and writes the launch log by report state: add a row, count or list the rows still at 0,
 * and mark a range of ids with a status.
 */
package com.welvilia.xmlog.api.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Stored launches. KbLaunchLogDao_Impl is Room's output for this interface.
 */
@Dao
interface KbLaunchLogDao {

    @Insert
    fun insertKbLaunchLog(entity: KbLaunchEntity)

    @Query("select count(*) from kb_launch_log where reportstatus = 0")
    fun queryUnreportLogCount(): Int

    /**
     * Ascending ids put the largest id last, which is the value to pass as maxId.
     */
    @Query("select * from kb_launch_log where reportstatus = 0 order by id")
    fun queryUnreportLogs(): List<KbLaunchEntity>

    /** Sets [status] on every row up to [maxId], the last row an upload carried. */
    @Query("update kb_launch_log set reportstatus = :status where id <= :maxId")
    fun updateReportStatus(maxId: Int, status: Int)
}
