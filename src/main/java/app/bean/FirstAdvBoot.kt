/*
 * Wraps a single is_show flag held as String, not Boolean.
 */
package app.bean

import com.google.gson.annotations.SerializedName

data class FirstAdvBoot(
        @SerializedName("is_show")
        val isShow: String = ""
)
