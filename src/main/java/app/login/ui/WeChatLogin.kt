/*
 * Runs WeChat OAuth login through the open SDK and reports the outcome through resultLiveData.
 * sendAuthRequest asks the WeChat app for an authorization code. Once a code reaches
 * handleAuthCode, it is exchanged for an access token and openid, and these fetch the user
 * profile. Every failure along this chain posts code -3, and a fetched profile is posted with code
 * 0. The IWXAPI instance is created lazily and shared, and initWxApi replaces it after
 * unregistering any previous one.
 */
package app.login.ui

import android.content.Context
import lib.app.common.util.AppContext
import app.core.UrlEnvironment
import app.event.MutableLiveData2
import app.login.model.LoginInfo
import app.login.model.WxUserInfo
import com.welvilia.sdk.network.DataXHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import request.core.ApiRequest
import request.core.ApiRequest.ApiCallback
import request.core.ApiRequest.ApiError
import app.ui.toast.ToastUtils

object WeChatLogin {
    /** 应用id */
    const val appId = ""
    const val appSecret = ""

    private var wxApi: IWXAPI? = null

    /** WeChat's OAuth host: plain http outside the release environment, so the backend stand-in answers it. */
    private val wxApiHost: String
        get() = if (UrlEnvironment.isReleaseEnvironment(AppContext.getContext())) "https://api.weixin.qq.com" else "http://api.weixin.qq.com"

    /** 请求code标记 */
    private var wxCodeRequested = false

    /**
     * Public view of the same flag that initWxApi sets.
     */
    var requestWxCode: Boolean
        get() = wxCodeRequested
        set(value) {
            wxCodeRequested = value
        }

    /** 微信授权结果  */
    var resultLiveData = MutableLiveData2<WxUserInfo>()

    /** 微信请求结果 */
    fun postResultCode(code: Int) = resultLiveData.postValue(WxUserInfo().apply { this.code = code })

    /** 以结果码0设置获取到的code */
    fun postAuthCode(code: String) = resultLiveData.setValue(WxUserInfo().apply {
        // The authorization code string goes into the lang field, with result code 0.
        this.code = 0
        lang = code
    })

    /** 获取wxApi，未初始化时先初始化 */
    fun getWxApi(context: Context): IWXAPI {
        // Lazy creation goes through initWxApi, which also resets the code flag to false and sets
        // the current result's code to -100 when a result exists.
        if (wxApi == null) {
            wxApi = initWxApi(context)
        }
        return wxApi!!
    }

    /** 发送授权请求 */
    fun sendAuthRequest(context: Context) {
        val wx = getWxApi(context)
        // Without the WeChat client installed, no request is sent and the user only sees a toast.
        val installed = wx.isWXAppInstalled
        if (installed) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = System.currentTimeMillis().toString()
            wxApi?.sendReq(req)
        } else {
            ToastUtils.show(AppContext.getContext(), "请先安装微信客户端")
        }
    }

    /** 唤起小程序 */
    fun launchMiniProgram(context: Context, userName: String, path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        // Type 0 opens the release build of the mini program.
        req.miniprogramType = 0
        getWxApi(context).sendReq(req)
    }

    /** 初始化wxApi */
    fun initWxApi(context: Context, requestWxCode: Boolean = false): IWXAPI {
        wxCodeRequested = requestWxCode
        (resultLiveData.value ?: WxUserInfo()).code = -100
        // getWxApi returns the existing instance here without re-entering initWxApi, because wxApi
        // is non-null.
        if (wxApi != null) getWxApi(context).unregisterApp()
        wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        wxApi!!.registerApp(appId)
        return wxApi!!
    }

    /** 获取到code的时候进行处理 */
    fun handleAuthCode(code: String) {
        requestAccessToken(code)
    }

    /** 获取access_token */
    private fun requestAccessToken(code: String) {
        // An empty code posts -3 and sends no request.
        if (code.isEmpty()) return postResultCode(-3)
        val host = wxApiHost
        val path = "/sns/oauth2/access_token?appid=$appId&secret=$appSecret&code=$code&grant_type=authorization_code"
        // The response is parsed into LoginInfo and handed to AccessTokenCallback, which chains
        // into loadUserInfo.
        DataXHelper.create(
            "GET",
            "",
            host + path,
            null,
            null,
            null,
            "",
            "external",
            LoginInfo::class.java,
            AccessTokenCallback()
        ).execute()
    }

    /** 获取用户信息 */
    private fun loadUserInfo(access_token: String, openid: String) {
        // Both token and openid must be non-empty, otherwise -3 is posted and no request is made.
        if (access_token.isEmpty() || openid.isEmpty()) return postResultCode(-3)
        val host = wxApiHost
        val path = "/sns/userinfo?access_token=$access_token&secret=$appSecret&openid=$openid&lang=zh_CN"
        DataXHelper.create(
            "GET",
            "",
            host + path,
            null,
            null,
            null,
            "",
            "external",
            WxUserInfo::class.java,
            UserInfoCallback()
        ).execute()
    }

    /** 获取access_token回调 */
    private class AccessTokenCallback : ApiCallback {

        override fun onDataSuccess(request: ApiRequest?) {
            // A null request or null data ends the chain with -3.
            val loginInfo = request?.data as LoginInfo? ?: return postResultCode(-3)
            loadUserInfo(loginInfo.token, loginInfo.openId)
        }

        override fun onDataError(request: ApiRequest?, error: ApiError?): Boolean {
            postResultCode(-3)
            return true
        }
    }

    /** 获取用户信息回调 */
    private class UserInfoCallback : ApiCallback {

        override fun onDataSuccess(request: ApiRequest?) {
            val wxUserInfo = request?.data as WxUserInfo? ?: return postResultCode(-3)
            // Code 0 is set on the fetched profile before posting, marking success.
            wxUserInfo.code = 0
            resultLiveData.postValue(wxUserInfo)
        }

        override fun onDataError(request: ApiRequest?, error: ApiError?): Boolean {
            postResultCode(-3)
            return true
        }
    }
}
