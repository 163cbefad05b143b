/*
 * User profile filled by Gson; the JSON key headimgurl fills headImgUrl, and every field except
 * privilege has a non-null default.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

class WxUserInfo {
    var code: Int = -5
    var openid: String = ""
    var nickname: String = ""
    var sex: String = ""
    var province: String = ""
    var city: String = ""
    var country: String = ""
    @SerializedName("headimgurl")
    var headImgUrl: String = ""
    var privilege: Array<String>? = null
    var unionid: String = ""
    var lang: String = ""

    /**
     * Uses contentToString so the array's contents are printed rather than its identity; lang is
     * left out of the text.
     */
    override fun toString(): String {
        return "WXUserInfo(code=$code, openid='$openid', nickname='$nickname', sex='$sex', province='$province', city='$city', country='$country', headimgurl='$headImgUrl', privilege=${privilege?.contentToString()}, unionid='$unionid')"
    }
}
