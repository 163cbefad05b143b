/*
 * An account record mapped from JSON by Gson, with each property bound by @SerializedName to the
 * JSON key of the same spelling. The *Text getters at the end give read-only access to a few of
 * the fields under other names.
 */
package app.user

import com.google.gson.annotations.SerializedName

/**
 * Only info has no default, so Kotlin callers must pass it, though null is allowed. lastPayTime is
 * a String defaulting to "0", while vipVaildTime is a Long defaulting to 0.
 */
data class User(
    @SerializedName("id") var id: String = "",
    @SerializedName("accid") var accid: String = "",
    @SerializedName("inviteid") var inviteid: String? = "",
    @SerializedName("mid") var mid: String? = "",
    @SerializedName("mobile") var mobile: String? = "",
    @SerializedName("info") var info: ArrayList<UserItem>?,
    @SerializedName("type") var type: String? = "",
    @SerializedName("regtime") var regtime: String? = "",
    @SerializedName("token") var token: String? = "",
    @SerializedName("vipType") var vipType: String? = "",
    @SerializedName("account") var account: String = "",
    @SerializedName("subOrderId") var subOrderId: String? = "",
    @SerializedName("subType") var subType: String? = "",
    @SerializedName("vipVaildTime") var vipVaildTime: Long = 0,
    @SerializedName("paySigned") var paySigned: String? = "",
    @SerializedName("isBind") var isBind: Int? = 0,
    @SerializedName("lastPayTime") var lastPayTime: String = "0"
) {
    /**
     * These getters return the backing fields unchanged. No copy is made, so changes through
     * infoText's list also change info.
     */
    val infoText: ArrayList<UserItem>? get() = info
    /**
     * This widens the non-null Long to Long?, yet it never actually yields null.
     */
    val vipValidTimeText: Long? get() = vipVaildTime
    val paySignedText: String? get() = paySigned
    val regTimeText: String? get() = regtime
}
