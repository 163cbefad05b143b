/*
 * Gson-mapped login payload; JSON keys access_token and openid fill token and openId.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

class LoginInfo {
    @SerializedName("access_token")
    var token: String = ""
    var status: Int = 0
    var nickname: String = ""
    @SerializedName("openid")
    var openId = "1"
    var unionId: String = ""
}
