/*
 * A Gson model of one bound account. Every parameter has a default, so fields absent from the JSON
 * keep those defaults, while an explicit JSON null still arrives as null.
 */
package app.user

import com.google.gson.annotations.SerializedName

/**
 * One account bound to a user (User.info). accountType 0 is a guest account; name is the bound
 * account itself (the phone number for phone accounts).
 */
data class UserItem(
    @SerializedName("accountType") var accountType: Int = 0,
    @SerializedName("name") var name: String? = "",
    @SerializedName("nickname") var nickname: String? = "",
    @SerializedName("avatar") var avatar: String? = "",
    @SerializedName("regtime") var regtime: String? = ""
) {
    /**
     * Passes regtime through as it is, null included.
     */
    val regTimeText: String? get() = regtime

    /** The account shown on the user-info screen. */
    fun getValue(): String = name ?: ""
}
