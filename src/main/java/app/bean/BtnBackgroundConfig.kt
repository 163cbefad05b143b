/*
 * Gson-mapped button-background setting holding the switch_time string, empty when absent;
 * toString prints the JSON key name.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 按钮背景
 * @property switchTime String
 */
data class BtnBackgroundConfig(
    @SerializedName("switch_time") val switchTime: String = ""
) {

    override fun toString(): String {
        return "BtnBackgroundConfig(switch_time=$switchTime)"
    }
}
