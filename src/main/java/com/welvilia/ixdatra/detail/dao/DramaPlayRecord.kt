/*
 * Room entity for the drama_play_record table, storing what was last watched of a drama. It keeps
 * server_id and drama_time on top of the lock-record fields, and the init block copies every
 * constructor value into its annotated property.
 */
package com.welvilia.ixdatra.detail.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drama_play_record")
class DramaPlayRecord(
    server_id: String, drama_id: String, drama_total: Int,
    drama_state: Int, drama_title: String, cover_image: String, drama_current: Int,
    drama_type: String, drama_desc: String, drama_time: String, drama_start_lock: Int,
    drama_every_unlock: Int, platform: Int
) {

    /**
     * While id is 0, Room treats it as unset and assigns a new row id on insert; drama_id and
     * server_id are not unique.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    var id = 0

    /**
     * Stored apart from drama_id, in the same way the detail extras carry both
     * intent_key_server_id and intent_key_drama_id.
     */
    @ColumnInfo(name = "server_id", typeAffinity = ColumnInfo.TEXT)
    var server_id = ""

    @ColumnInfo(name = "drama_id", typeAffinity = ColumnInfo.TEXT)
    var drama_id = ""

    @ColumnInfo(name = "drama_title", typeAffinity = ColumnInfo.TEXT)
    var drama_title = ""

    @ColumnInfo(name = "cover_image", typeAffinity = ColumnInfo.TEXT)
    var cover_image = ""

    @ColumnInfo(name = "drama_current", typeAffinity = ColumnInfo.INTEGER)
    var drama_current = 1

    @ColumnInfo(name = "drama_type", typeAffinity = ColumnInfo.TEXT)
    var drama_type = ""

    @ColumnInfo(name = "drama_desc", typeAffinity = ColumnInfo.TEXT)
    var drama_desc = ""

    /**
     * Stored as TEXT, so any ordering by this column compares strings.
     */
    @ColumnInfo(name = "drama_time", typeAffinity = ColumnInfo.TEXT)
    var drama_time = ""

    /**
     * This default never survives construction, because the init block always overwrites it.
     */
    @ColumnInfo(name = "drama_start_lock", typeAffinity = ColumnInfo.INTEGER)
    var drama_start_lock = Int.MAX_VALUE
    /**
     * Defaults to 1, while the list click listener sends 0 for every lock when an item has no
     * value.
     */
    @ColumnInfo(name = "drama_every_unlock", typeAffinity = ColumnInfo.INTEGER)
    var drama_every_unlock = 1

    /** 总集数 */
    @ColumnInfo(name = "drama_total", typeAffinity = ColumnInfo.INTEGER)
    var drama_total = 0

    /** 是否完结 */
    @ColumnInfo(name = "drama_state", typeAffinity = ColumnInfo.INTEGER)
    var drama_state = 0

    /**
     * The property is named platform but the column is drama_platform, so queries must use the
     * column name.
     */
    @ColumnInfo(name = "drama_platform", typeAffinity = ColumnInfo.INTEGER)
    var platform = 0

    /**
     * Property initializers run first and this block runs last, so every constructor argument
     * wins.
     */
    init {
        this.server_id = server_id
        this.drama_id = drama_id
        this.drama_total = drama_total
        this.drama_state = drama_state
        this.drama_title = drama_title
        this.cover_image = cover_image
        this.drama_current = drama_current
        this.drama_type = drama_type
        this.drama_desc = drama_desc
        this.drama_time = drama_time
        this.drama_start_lock = drama_start_lock
        this.drama_every_unlock = drama_every_unlock
        this.platform = platform
    }

    /**
     * platform is not included in this text.
     */
    override fun toString(): String {
        return "DramaPlayRecord(id=$id, server_id='$server_id', drama_id='$drama_id', drama_total=$drama_total," +
                " drama_state=$drama_state, drama_title='$drama_title', cover_image='$cover_image'," +
                " drama_current=$drama_current, drama_type='$drama_type', drama_desc='$drama_desc', drama_time='$drama_time'," +
                " drama_start_lock=$drama_start_lock, drama_every_unlock=$drama_every_unlock)"
    }

}
