package app.main.core.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The splash-ad limits of the polling config: launches before the first splash, seconds between
 * two splashes, launches per day before one, splashes per day. Numbers arrive as strings.
 */
data class FirstAdvBootConfig(
    @SerializedName("launch_limit") val launchLimit: String = "",
    @SerializedName("interval_seconds") val intervalSeconds: String = "",
    @SerializedName("day_launch_limit") val dayLaunchLimit: String = "",
    @SerializedName("day_show_limit") val dayShowLimit: String = ""
)
