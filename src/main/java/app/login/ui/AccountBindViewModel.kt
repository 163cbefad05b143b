/*
 * Sends account-bind and login requests built from a WxUserInfo through AccountApi and reports
 * each outcome as a Boolean on resultLiveData. Both flows build the call with
 * AppContextHolder.create and execute it. On success they store the returned user through
 * UserManager.setUser and write a LOGIN_TIME timestamp to MmkvCache before posting true. A user
 * without a token, or any request error, posts false instead. bindWeChat also hands envelope codes
 * 11 and 12 to the caller's onAlreadyBound callback, and in that case nothing is posted to
 * resultLiveData.
 */
package app.login.ui

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import request.core.ApiRequest
import request.core.AppContextHolder
import app.kit.util.MainThread
import app.event.MutableLiveData2
import lib.app.common.util.AppContext
import app.user.AccountApi
import app.login.model.WxUserInfo
import app.util.MmkvCache
import app.ui.toast.ToastUtils

class AccountBindViewModel : ViewModel() {
    /**
     * Shared by both request flows. Observers get true only after the user has been stored, and
     * false on every failure path except the codes routed to onAlreadyBound.
     */
    val resultLiveData = MutableLiveData2<Boolean>()


    fun bindWeChat(token: String, info: WxUserInfo, onAlreadyBound: (String) -> Unit) {
        AppContextHolder.create(AccountApi::class.java)
            .bindWx(
                info.unionid, info.openid, "2", info.sex,
                info.headImgUrl, info.nickname, token, "", object : ApiRequest.ApiCallback {
                    override fun onDataSuccess(apiRequest: ApiRequest) {
                        val data = apiRequest.response() as AccountApi.LoginResponseData?
                        if (null != data?.envelope && data.envelope?.code == 11) {
                            onAlreadyBound("")
                        } else if (null != data?.envelope && data.envelope?.code == 12) {
                            onAlreadyBound("")
                        } else {
                            val user = data?.getResponseData()

                            // A user object without a token counts the same as no user, so the
                            // bind is reported as failed.
                            if (user == null || TextUtils.isEmpty(user.token)
                            ) {
                                resultLiveData.postValue(false)
                                ToastUtils.show(
                                    AppContext.getContext(),
                                    "绑定微信失败，请稍后再试"
                                )


                            } else {
                                // The user is persisted before true is posted, so an observer that
                                // reads UserManager on success sees the new user.
                                UserManager.setUser(user)
                                MmkvCache
                                    .put("LOGIN_TIME", System.currentTimeMillis())
                                resultLiveData.postValue(true)
                                ToastUtils.show( AppContext.getContext(),"绑定成功")
                            }
                        }
                    }

                    override fun onDataError(apiRequest: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                        resultLiveData.postValue(false)
                        // The toast is posted through MainThread.runOnUi so it is shown on the UI
                        // thread.
                        MainThread.runOnUi {
                            ToastUtils.show(
                                AppContext.getContext(),
                                "绑定微信失败，请稍后再试"
                            )
                        }

                        return true
                    }
                }).execute()

    }

    fun loginWithWeChat(info: WxUserInfo) {
        AppContextHolder.create(AccountApi::class.java)
            .wxLogin(
                info.unionid, info.openid, "2", info.sex,
                info.headImgUrl, info.nickname, "", object : ApiRequest.ApiCallback {
                    override fun onDataSuccess(apiRequest: ApiRequest) {
                        // No envelope codes are examined in this flow, so only the presence of a
                        // token decides the result.
                        val data: AccountApi.LoginResponseData = apiRequest.response() as AccountApi.LoginResponseData
                        val user = data.getResponseData()

                        if (user == null || TextUtils.isEmpty(user.token)
                        ) {
                            resultLiveData.postValue(false)
                        } else {
                            UserManager.setUser(user)
                            MmkvCache
                                .put("LOGIN_TIME", System.currentTimeMillis())
                            resultLiveData.postValue(true)
                        }


                    }

                    override fun onDataError(apiRequest: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                        resultLiveData.postValue(false)

                        // The toast shows the error's own message. Neither the success path nor
                        // the missing-token path of this flow shows any toast.
                        MainThread.runOnUi { ToastUtils.show( AppContext.getContext(), error?.message()) }
                        return true
                    }
                }).execute()

    }
}
