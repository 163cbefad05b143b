package app.bean

import com.google.gson.annotations.SerializedName

/**
 * Values such as cpm stay strings and default to empty when absent.
 */
data class DoubleAdvConfig(
    @SerializedName("onoff")
    val onoff: String = "",
    @SerializedName("cpm")
    val cpm: String = "",
    @SerializedName("user_set")
    val user_set: String = "", //挽留弹窗设置
    @SerializedName("open_interval")
    val open_interval: String = "" //打开应用的时间间隔
)
