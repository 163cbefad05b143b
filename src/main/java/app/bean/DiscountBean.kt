/*
 * Carries settings read from JSON by Gson, with counts and intervals kept as strings.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * Only title is nullable; numeric settings such as launch_times arrive as text and need converting
 * before comparison.
 */
data class DiscountBean(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("user_set")
    val user_set: String = "",
    @SerializedName("open_interval")
    val open_interval: String = "",//打开应用的时间间隔
    @SerializedName("launch_times")
    val launch_times: String = "",//用户启动次数
    @SerializedName("old_days")
    val old_days: String = "",//用户被安装，或第一次启动应用时间
    @SerializedName("user_set_times")
    val user_set_times: String = ""
)
