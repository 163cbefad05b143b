/*
 * Declares the account endpoints for the request library. Each method's POST annotation names the
 * service call sent as a query, the native domain picks the host, and dataType names the class the
 * reply is parsed into. Every method returns an ApiRequest that reports to the given callback.
 */
package app.user

import app.net.ApiResponse
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import request.core.ApiRequest
import request.core.ApiService

/**
 * Account services: guest, SMS, one-key and WeChat login, WeChat binding and cancelling the
 * account. Each login answers the user with its token.
 */
interface AccountApi : ApiService {

    @POST(uri = "?service=App.User.GuestLogin", dataType = LoginResponseData::class)
    @HOSTURL(domain = "native")
    fun guestLogin(observer: ApiRequest.ApiCallback?): ApiRequest

    /**
     * This reply carries no user, so it is read as a plain ApiResponse.
     */
    @POST(uri = "?service=App.User.SendSmsCode", dataType = ApiResponse::class)
    @HOSTURL(domain = "native")
    fun sendSmsCode(
        @Param("mobile") mobile: String,
        @Param("type") type: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    /** token is the current (guest) user's, so the server can carry the guest over. */
    @POST(uri = "?service=App.User.Login", dataType = LoginResponseData::class)
    @HOSTURL(domain = "native")
    fun login(
        @Param("mobile") mobile: String,
        @Param("code") code: String,
        @Param("token") token: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    /**
     * Exchanges the one-key sign-in token, sent along with uuid, for the logged-in user.
     */
    @POST(uri = "?service=App.User.OneKeyLogin", dataType = LoginResponseData::class)
    @HOSTURL(domain = "native")
    fun oneKeyLogin(
        @Param("onekey_token") oneKeyToken: String,
        @Param("uuid") uuid: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    /**
     * Sends the WeChat profile fields as parameters; bindWx below takes the same fields plus the
     * current user's token.
     */
    @POST(uri = "?service=App.User.WxLogin", dataType = LoginResponseData::class)
    @HOSTURL(domain = "native")
    fun wxLogin(
        @Param("unionid") unionid: String,
        @Param("openid") openid: String,
        @Param("type") type: String,
        @Param("sex") sex: String,
        @Param("headimgurl") headImgUrl: String,
        @Param("nickname") nickname: String,
        @Param("uuid") uuid: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    @POST(uri = "?service=App.User.BindWx", dataType = BindWxResponseData::class)
    @HOSTURL(domain = "native")
    fun bindWx(
        @Param("unionid") unionid: String,
        @Param("openid") openid: String,
        @Param("type") type: String,
        @Param("sex") sex: String,
        @Param("headimgurl") headImgUrl: String,
        @Param("nickname") nickname: String,
        @Param("token") token: String,
        @Param("uuid") uuid: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    /** Cancels the account of token. */
    @POST(uri = "?service=App.User.Logout", dataType = ApiResponse::class)
    @HOSTURL(domain = "native")
    fun logout(
        @Param("token") token: String,
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    /**
     * Open so that the bind reply can reuse its parsing into User while widening what counts as
     * success.
     */
    open class LoginResponseData : ApiResponse<User>()

    /** The WeChat bind reply: codes 11 (bound elsewhere) and 12 (already bound) are answers too. */
    class BindWxResponseData : LoginResponseData() {
        /**
         * For example, status 200 with envelope code 11 counts as success even when the base check
         * fails. A missing envelope, or any status other than 200, leaves only the base check.
         */
        override fun isSuccess(): Boolean =
            super.isSuccess() || (status == 200 && envelope?.code in listOf(11, 12))
    }
}
