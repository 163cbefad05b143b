/*
 * A Room row of table kb_launch_log with six non-null columns; every field has a default, so a new
 * instance inserts as a fresh, unreported row.
 */
package com.welvilia.xmlog.api.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored app launch. KbLaunchLogDao_Impl binds and reads these columns in this order.
 */
@Entity(tableName = "kb_launch_log")
class KbLaunchEntity {

    /** Stays 0 until Room assigns it on insert. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id = 0

    /** The launch's batch id (its time in milliseconds). */
    @ColumnInfo(name = "kbatchid", typeAffinity = ColumnInfo.TEXT)
    var kbatchid = ""

    /**
     * Stored as required text, and empty unless set.
     */
    @ColumnInfo(name = "status", typeAffinity = ColumnInfo.TEXT)
    var status = ""

    /** The package name of the launched app. */
    @ColumnInfo(name = "app_name", typeAffinity = ColumnInfo.TEXT)
    var app_name = ""

    /** The launch count. */
    @ColumnInfo(name = "counts", typeAffinity = ColumnInfo.TEXT)
    var counts = ""

    /** 0 not yet reported, 1 reported. */
    @ColumnInfo(name = "reportstatus", typeAffinity = ColumnInfo.INTEGER)
    var reportstatus = 0
}
