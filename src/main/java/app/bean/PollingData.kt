package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 轮询总数据
 */
data class PollingData(
    @SerializedName("pull_interval")
    val pull_interval: String,
    @SerializedName("server_time")
    val server_time: Long,
    @SerializedName("items")
    val items: PollingItems,
    )
