/*
 * Maps an ad configuration object from JSON via Gson.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * CamelCase property names are bound to snake_case JSON keys through SerializedName.
 */
data class DoubleAdvConfig(
    @SerializedName("onoff")
    val onoff: String = "",
    @SerializedName("cpm")
    val cpm: String = "",
    @SerializedName("user_set")
    val userSet: String = "", //挽留弹窗设置
    @SerializedName("open_interval")
    val openInterval: String = "" //打开应用的时间间隔
)
