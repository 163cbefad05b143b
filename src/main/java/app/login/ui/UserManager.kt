/*
 * Keeps the current User in memory, backed by MmkvCache under USER_KEY, and drives the login flows
 * around it. getCurrentUser reloads the cached user whenever the in-memory copy is null. setUser
 * writes both copies and posts UpdateUserInfoEvent, and the status queries (logged in, guest,
 * registered, VIP, member, free window) read through getCurrentUser. requireLogin fetches a guest
 * user from guestLogin when no token is held. login and loginWithCallbacks first try the
 * OneKeyLoginManager auth page and fall back to the LoginActivity route when it does not open.
 * logout clears both copies and then calls requireLogin, which asks for a guest user again unless
 * NO_GUEST_USER_KEY is set.
 */
package app.login.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import request.core.ApiRequest
import request.core.AppContextHolder
import common.util.JsonUtils
import app.kit.util.ActivityUtils
import app.kit.util.MainThread
import app.picker.BaseActivity
import lib.core.common.event.EventBusUtil
import app.common.util.toSafeLong
import app.user.AccountApi
import app.user.BindSuccessDialog
import app.user.OneKeyActivityHolder
import app.user.PhoneInUseDialog
import app.user.User
import app.bean.PollingManager
import app.bean.ServerClock
import app.util.MmkvCache
import app.ui.toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.welvilia.ixdatra.user.event.UpdateUserInfoEvent
import com.welvilia.ixdatra.user.login.OneKeyLoginBean

object UserManager {
    /**
     * Persisted flag in MmkvCache. Once a guestLogin error with code 3 sets it, requireLogin skips
     * the guest request on every later call.
     */
    const val NO_GUEST_USER_KEY = "KEY_NO_GUEST_USER"

    const val USER_KEY = "KEY_USER"


    /**
     * In-memory copy of the user. Null means either not yet loaded or logged out, and
     * getCurrentUser refills it from MmkvCache on demand.
     */
    private var currentUser: User? = null


    /**
     * Makes sure a user with a token exists before complate runs. complate runs at once when a
     * token is present or guest login is turned off; otherwise it runs after guestLogin responds,
     * on error as well as on success.
     */
    fun requireLogin(complate: (() -> Unit)? = null) {
        val currentUser = getCurrentUser()
        // token不为null就视为已登录
        if (currentUser?.token != null) {
            complate?.invoke()
            return
        }
        if (MmkvCache.getBoolean(NO_GUEST_USER_KEY, false)) {
            complate?.invoke()
            return
        }
        AppContextHolder.create(
            AccountApi::class.java
        ).guestLogin(object : ApiRequest.ApiCallback {
            override fun onDataError(apiRequest: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                // Only error code 3 turns off future guest requests. Any other error leaves the
                // flag unset, so the next call tries again.
                if (error != null && error.code() == 3) {
                    // 记录，下次不再获取游客用户信息
                    MmkvCache.put(NO_GUEST_USER_KEY, true)
                }
                complate?.invoke()
                return true
            }

            override fun onDataSuccess(apiRequest: ApiRequest) {
                val response = apiRequest.response() as? AccountApi.LoginResponseData
                // The guest login time is taken from ServerClock.nowOrDefault, while the bind and
                // one-key flows use the device clock.
                MmkvCache.put("LOGIN_TIME", ServerClock.nowOrDefault())
               val user = response?.getResponseData()
                setUser(user!!)
                complate?.invoke()
            }
        }).execute()
    }


    fun logout() {
        // 未登录，啥事也不用干
        if (getCurrentUser() == null) {
            return
        }
        // Clearing the field alone is not enough, because getCurrentUser would reload the user
        // from MmkvCache; the cached entry is removed too.
        currentUser = null
        MmkvCache.remove(USER_KEY)
        // 更新用户信息变更事件
        EventBusUtil.post(UpdateUserInfoEvent())
        // A guest user is requested right after logout, so isLoggedIn can turn true again once
        // guestLogin succeeds.
        requireLogin()
    }

    fun openLoginPage(context: Context) {
       ARouter.getInstance()
            .build("/user/LoginActivity")
            .navigation()
    }

    /**
     * 等同于 loginWithCallbacks(context, loginSucceedAction, null)
     */
    fun login(context: Context, loginSucceedAction: Runnable?) {
        loginWithCallbacks(context, loginSucceedAction, null)
    }

    fun loginWithCallbacks(
        context: Context,
        loginSucceedAction: Runnable?,
        loginFailureAction: Runnable?
    ) {
        doLogin(
            context,
            Intent(
                context,
                LoginActivity::class.java
            ),
            loginSucceedAction,
            loginFailureAction
        )
    }

    /**
     * Registered users skip the flow and get the success action right away, while guests and
     * signed-out users go through the one-key auth page. The first listener reacts to whether that
     * page opened, the second to the result it returns.
     */
    private fun doLogin(
        context: Context,
        intent: Intent,
        loginSucceedAction: Runnable?,
        loginFailureAction: Runnable?
    ) {
        if (isRegisteredUser()) {
            loginSucceedAction?.run()
            return
        }
        // The auth page theme is rebuilt from the application context on every login attempt.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginPageConfig.buildLoginPage(AppContextHolder.appContext()), null) //一键登录界面自定义
        OneKeyLoginManager.getInstance().setCheckBoxValue(false)
        OneKeyLoginManager.getInstance().openLoginAuth(false, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                // 授权页没能拉起时，改为打开登录页
                if (code != 1000) {
                    try {
                        val activity = ActivityUtils.getActivity(context)
                        if (activity is BaseActivity) {
                            // The fallback page uses a freshly generated view id as its request
                            // code. On return, the outcome is decided by isLoggedIn alone, not by
                            // resultCode or data.
                            activity.startActivityForResult(
                                "/user/LoginActivity",
                                View.generateViewId(),
                                object : BaseActivity.ActivityResultCallback {
                                    override fun onActivityResult(
                                        baseActivity: BaseActivity,
                                        requestCode: Int,
                                        resultCode: Int,
                                        data: Intent?
                                    ) {
                                        if (isLoggedIn()) {
                                            loginSucceedAction?.run()
                                        } else {
                                            loginFailureAction?.run()
                                        }
                                    }
                                })
                        } else {
                            ToastUtils.show(activity, "传入的Context不是Activity")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }, object : OneKeyLoginListener {  //一键登录返回码等信息
            override fun getOneKeyLoginStatus(code: Int, result: String?) {
                try {
                    // For code 1000, result is parsed as JSON and its token is exchanged through
                    // oneKeyLogin. The current user's token, or an empty string when there is
                    // none, is sent alongside as uuid.
                    if (code == 1000) {
                        // 一键登录
                        val oneKeyLoginBean =
                            JsonUtils.fromJson(
                                result,
                                OneKeyLoginBean::class.java
                            )
                        val user = getCurrentUser()
                        val uuid = user?.token ?: ""
                       AppContextHolder.create(
                           AccountApi::class.java
                        ).oneKeyLogin(oneKeyLoginBean!!.getToken(), uuid, object : ApiRequest.ApiCallback {
                                override fun onDataError(
                                    apiRequest: ApiRequest?,
                                    error: ApiRequest.ApiError?
                                ): Boolean {
                                    // Codes 21, 22 and 23 show a non-cancelable dialog on the held
                                    // auth activity that either closes the auth page or switches
                                    // to the regular login page. These codes return true even when
                                    // no activity is held, and any other code returns false with
                                    // no UI here.
                                    if ((error != null && error.code() == 21) || (error != null && error.code() == 22) || (error != null && error.code() == 23)) {
                                        val activity =
                                           OneKeyActivityHolder.shanYanActivity
                                        if (null != activity) {
                                            PhoneInUseDialog.createPhoneInUseDialog(activity)
                                                .title("温馨提示")
                                                .negativeText("暂不登录").onNegativeClick { OneKeyLoginManager.getInstance().finishAuthActivity() }
                                                .positiveText("其他手机号登录").onPositiveClick {
                                                    openLoginPage(activity)
                                                    OneKeyLoginManager.getInstance().finishAuthActivity()
                                                }
                                                .cancelable(false)
                                                .show()
                                        }
                                        return true
                                    }
                                    return false
                                }

                                override fun onDataSuccess(apiRequest: ApiRequest) {
                                    val loginResponseData = apiRequest.response() as AccountApi.LoginResponseData
                                    // 登陆成功
                                    MmkvCache.put("LOGIN_TIME", System.currentTimeMillis())
                                    // The user is stored before the UI work is queued, so the
                                    // success action sees the new login state when it runs.
                                    val user = loginResponseData.getResponseData() as User
                                    setUser(user)
                                    MainThread.runOnUi {
                                        // When isBind is 1, the success action waits until the
                                        // bind-success dialog is dismissed.
                                        if (user.isBind != 1) {
                                            if (null != loginSucceedAction) {
                                                loginSucceedAction.run()
                                            }
                                            OneKeyLoginManager.getInstance().finishAuthActivity()
                                        } else {
                                            // With isBind equal to 1, the first info entry's
                                            // nickname is shown in BindSuccessDialog, and
                                            // dismissing it runs the success action and closes the
                                            // auth page. If no auth activity is held, no dialog is
                                            // shown and the success action does not run.
                                            val activity =
                                               OneKeyActivityHolder.shanYanActivity
                                            if (null != activity) {
                                                // This expects info to hold at least one entry.
                                                val nickname = (loginResponseData.getResponseData() as User)
                                                    .info!![0].nickname
                                                BindSuccessDialog.createBindSuccessDialog(
                                                    activity,
                                                    nickname ?: ""
                                                )
                                                    .title("温馨提示")
                                                    .singleButton()
                                                    .positiveText("知道了")
                                                    .cancelable(false)
                                                    .onDismiss(DialogInterface.OnDismissListener {
                                                        if (null != loginSucceedAction) {
                                                            loginSucceedAction.run()
                                                        }
                                                        OneKeyLoginManager.getInstance().finishAuthActivity()
                                                    })
                                                    .show()
                                            }
                                        }
                                    }
                                }
                            }).execute()
                    } else if (code == 1011) {
                        OneKeyLoginManager.getInstance().finishAuthActivity() //关闭授权页面

                        // isLoggedIn also counts guests, so a caller that already holds a guest
                        // user still receives the success action on this code.
                        if (isLoggedIn()) {
                            if (null != loginSucceedAction) {
                                loginSucceedAction.run()
                            }
                        } else {
                            if (null != loginFailureAction) {
                                loginFailureAction.run()
                            }
                        }
                    } else {
                        // Any other code only turns off the auth page's loading indicator and
                        // leaves the page open; neither callback runs.
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * @return 用户唯一标识
     */
    fun getUid(): String {
        // Returns the user's token as the id. It is empty when no user is loaded or the token is
        // null.
        return if (isLoggedIn()) currentUser!!.token ?: "" else ""
    }

    /**
     * 注意：本函数不保证一定能获取到用户信息
     */
    fun getCurrentUser(): User? {
        // A null field triggers a MmkvCache read on every call until a user is stored, so this can
        // still return null.
        if (null == currentUser) {
            currentUser = MmkvCache.getObject(USER_KEY, User::class.java)
        }
        return currentUser
    }

    /**
     * @return 用户VIP过期时间（毫秒），没有用户信息时返回0
     */
    fun getExpireMillis(): Long {
        // 返回的是秒，需要转成毫秒
        return (getCurrentUser()?.vipValidTimeText ?: 0L) * 1000
    }

    /**
     * False when there is no user or info is empty, so such a logged-in user counts as
     * registered.
     */
    fun isGuest(): Boolean {
        // Only the first info entry is checked; accountType 0 there marks a guest.
        val infoList = getCurrentUser()?.info
        return infoList != null
                && !infoList.isEmpty()
                && infoList[0].accountType == 0
    }



    /**
     * @return 用户是否已登录（包括游客登录）
     */
    fun isLoggedIn(): Boolean {
        return getCurrentUser() != null
    }

    /**
     * @return 当前用户是否在新用户期内，布尔值
     */
    fun isWithinFreeWindow(): Boolean {
    //注册时间
    val regTimeMillis = UserManager.getRegisterTime()
        //当前时间
        val nowOrDefault = ServerClock.currentServerTime(-1L)
        //如果服务器时间拿不到，为-1
    if (nowOrDefault == -1L) {
        return false
    }
    // Example: registration at 1,000,000 ms and server time 1,500,000 ms give a delta of 500,000,
    // and with a launch delay of 600,000 ms the user is inside the window. A registration time of
    // 0 makes the delta equal to the whole server time.
    val deltaMillis = nowOrDefault - regTimeMillis
    val freeWindowMillis = PollingManager.getLaunchDelayMs()
    // A delay of zero or below switches the window off entirely.
    if (freeWindowMillis <= 0) {
        return false
    }
    return deltaMillis <= freeWindowMillis
    }

    /**
     * @return 是否是注册用户
     */
    fun isRegisteredUser(): Boolean {
        return isLoggedIn() && !isGuest()
    }


    fun isMember(): Boolean {
        // Membership depends only on paySignedText being the string "1" and ignores the VIP
        // expiry.
        return getCurrentUser()?.paySignedText == "1"
    }

    /**
     * 返回用户是否绑定手机号
     */
    fun hasPhoneBound(): Boolean {
        // An empty subOrderId and the string "0" both count as not bound.
        return !TextUtils.isEmpty(getCurrentUser()?.subOrderId) && "0" != getCurrentUser()?.subOrderId
    }


    /**
     * 只检测VIP是否在有效期内,
     * 只是检查VipValid的过期时间，跟isMember里的paySigned没有关系
     */
    fun isVipActive(): Boolean {
        if (!isLoggedIn()) {
            return false
        }

        
        // vipValidTimeText holds seconds, so a value of 2,000,000 becomes 2,000,000,000 ms before
        // it is compared with ServerClock.nowOrDefault.
        val expiredTime: Long = getExpireMillis()
        // Zero means no expiry value is stored, which is treated as not active.
        if (expiredTime == 0L) {
            return false
        }
        return expiredTime > ServerClock.nowOrDefault()
    }

    /**
     * @return 用户注册时间 注意是毫秒
     */
    fun getRegisterTime(): Long {
        val currentUser = getCurrentUser() ?: return 0L

        // regTimeText holds seconds. When it is missing or converts to 0, the first infoText entry
        // is used instead.
        var regTimeMillis = currentUser.regTimeText?.toSafeLong() ?: 0L
        if (regTimeMillis == 0L) {
            //从用户信息中获取
            val infoList = currentUser.infoText
            if (infoList != null && !infoList.isEmpty()) {
                regTimeMillis = infoList[0].regTimeText?.toSafeLong() ?: 0L
            }
        }
        // Example: a stored value of 1,600 seconds returns 1,600,000 ms, and no value in either
        // place returns 0.
        return regTimeMillis * 1000
    }

    /**
     * Writes memory and MmkvCache together, so getCurrentUser returns the same user even after the
     * in-memory copy is lost. Listeners are then notified through EventBusUtil.
     */
    fun setUser(user: User) {
        currentUser = user
        MmkvCache.putObject(USER_KEY, user)
        // 更新用户信息变更事件
        EventBusUtil.post(UpdateUserInfoEvent())
    }
}
