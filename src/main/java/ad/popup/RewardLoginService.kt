/*
 * Connects the reward SDK's login requests to the app's UserManager. Each path fills a
 * PangrowthAccount with a logged-in flag, the user's token as session id and the numeric user id.
 * The first login only starts UserManager.login, and LoginSuccessTask later pushes the account
 * through RewardSDK.updateAccount. The second hands the account to the SDK's callback: at once if
 * a user is already current, otherwise after login finishes. Both read the user from
 * UserManager.getCurrentUser when they run, not when login was requested.
 */
package ad.popup

import android.content.Context
import android.content.Intent
import android.util.Log
import app.common.util.toSafeLong
import app.login.ui.UserManager
import com.bytedance.pangle.wrapper.PluginFragmentActivityWrapper
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.PangrowthLoginType
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowth.reward.api.login.IAccountService
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback

class RewardLoginService : IAccountService {
    /**
     * @param activity 当前Activity
     * @param type     登录类型
     * @param extras   扩展字段
     * @return 是否能正确返回登录态。若为异步过程需要直接返回false
     */
    override fun login(activity: Context?, type: PangrowthLoginType?, extras: HashMap<String, Any>?): Boolean {
        Log.e("reward_login", "需要登录")
        if (activity != null) {
            // A non-null activity must be a PluginFragmentActivityWrapper, or the cast throws
            // ClassCastException, which this method does not catch; UserManager.login receives the
            // unwrapped originActivity.
            val originActivity = (activity as PluginFragmentActivityWrapper).originActivity
            UserManager.login(originActivity, LoginSuccessTask)
        }
        // Always false because the account arrives later through LoginSuccessTask; a null activity
        // starts no login at all.
        return false
    }

    /**
     * One shared Runnable instance; if no user is current when it runs, it does nothing and the
     * SDK's account is left as it was.
     */
    object  LoginSuccessTask:Runnable{
        override fun run() {
            val user = UserManager.getCurrentUser()
            if (user != null) {
                Log.e("reward_login", "账号登录成功")
                val account = PangrowthAccount()
                account.setLogin(true)
                account.setSessionId(user.token)
                // An id that is not numeric, such as an empty one, gives 0.
                account.setUserId(user.id.toSafeLong())
                RewardSDK.updateAccount(account)
            }
        }
    }

    override fun login(activity: Context?, extras: Map<String, String>?, callBack: IRedLoginCallback?) {
        Log.e("reward_login", "需要登录")
        val user = UserManager.getCurrentUser()
        try {
            if (user != null) {
                val account = PangrowthAccount()
                account.setLogin(true)
                account.setSessionId(user.token)
                account.setUserId(user.id.toSafeLong())
                // Already logged in: the callback gets the account at once and no login screen
                // opens.
                callBack?.onSuccess(account)
            } else {
                if (activity != null) {
                    val originActivity = (activity as PluginFragmentActivityWrapper).originActivity
                    UserManager.login(originActivity, Runnable {
                        val user = UserManager.getCurrentUser()
                        if (user != null) {
                            val account = PangrowthAccount()
                            account.setLogin(true)
                            account.setSessionId(user.token)
                            account.setUserId(user.id.toSafeLong())
                            Log.e(
                                "reward_login",
                                "账号登录成功 : account.sessionId is " + account.getSessionId() + " ,userid is " + account.getUserId()
                            )
                            callBack?.onSuccess(account);
                        } else {
                            // When no user is current after login, only this log line is written
                            // and callBack receives no call.
                            Log.e("reward_login", "账号登录失败");
                        }

                    })
                }
            }
        } catch (e: Exception) {
            // Any exception from building the account or starting login, including a failed cast,
            // is printed and not passed on, so callBack is not called.
            e.printStackTrace()
        }
    }

    override fun handleMicroGameActivityLoginResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

}
