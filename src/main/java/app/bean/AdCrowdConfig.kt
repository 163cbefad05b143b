/*
 * Gson-mapped pair of crowd-targeting strings read from the JSON keys self_adv_boot and adv_pop,
 * each defaulting to an empty string.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 人群定向配置
 * @property selfAdvBoot String
 * @property advPop String
 */
data class AdCrowdConfig(
    @SerializedName("self_adv_boot") val selfAdvBoot: String = "",
    @SerializedName("adv_pop") val advPop: String = ""
) {
    /**
     * Prints the JSON key names rather than the property names.
     */
    override fun toString(): String {
        return "AdCrowdConfig(self_adv_boot=$selfAdvBoot, adv_pop=$advPop)"
    }
}
