package app.login.model

class LoginInfo {
    var token: String = ""
    var status: Int = 0
    var nickname: String = ""
    /**
     * openId defaults to "1" rather than empty like the other string fields.
     */
    var openId = "1"
    var unionId: String = ""
}
