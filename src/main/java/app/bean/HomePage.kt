/*
 * Reads a title, is_show flag and payment value from JSON; only payment is non-nullable.
 */
package app.bean

import com.google.gson.annotations.SerializedName

data class HomePage(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("is_show")
    val isShow: String? = "",
    @SerializedName("payment")
    val payment: String = ""
)
