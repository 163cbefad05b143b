/*
 * Builds the user profile tab. It inflates the view binding, hides the history and favorites rows
 * when AuditManager reports its enabled state, and fills the nickname, UID and login or logout
 * controls from UserManager's current user. refreshUserInfo is the shared update point: it runs at
 * creation, after a login callback and on each UpdateUserInfoEvent from EventBus. It also swaps
 * the observer on the reward status LiveData so the reward SDK account follows the shown user. Row
 * clicks go through listeners that drop repeat taps within 800 ms. Account cancellation calls the
 * server through AccountApi and clears the local session only on success.
 */
package app.obmevex

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.common.util.StatusBarUtil
import com.welvilia.ixdatra.user.event.UpdateUserInfoEvent
import com.welvilia.ixdatra.user.js.WebActivity
import ad.popup.CsjSdkInitializer
import app.analytics.ClickTracker
import app.picker.BaseFragment
import app.config.AppUrls
import app.util.DisplayUtils
import app.ui.binding.MineFragmentBinding
import app.core.drama.dialog.CancelAccountDialog
import app.user.AccountApi
import app.user.User
import app.bean.AuditManager
import app.login.ui.UserManager
import app.ui.dialog.ConfirmDialogBuilder
import app.ui.click.setLastClickTime
import app.ui.toast.ToastUtils
import app.util.PolicyUrls
import request.core.ApiCallbackDefaults
import request.core.ApiRequest
import request.core.AppContextHolder
import request.core.HttpError
import app.common.util.toSafeLong
import app.kit.util.MainThread
import app.view.ViewTags
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. onHiddenChanged, refreshWidget and refreshUserInfo all read it, so
     * they need onCreateView to have run first, since reading an uninitialized lateinit property
     * throws.
     */
    private lateinit var binding: MineFragmentBinding
    private var loggedIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MineFragmentBinding.inflate(inflater)
        // This registration is undone in onDestroyView.
        EventBus.getDefault().register(this)

        binding.apply {
            var hideHistory = false
            // Any exception from AuditManager.getState leaves the row visible, because the flag
            // keeps its false default.
            try {
                hideHistory = AuditManager.getState() == AuditManager.STATE_ENABLED
            } catch (e: Exception) {
            }

            if (hideHistory) {
                historySetting.visibility = View.GONE
            }

            // Checks the same state as the history row, so both rows are hidden or shown together.
            var hideCollect = false
            try {
                hideCollect = AuditManager.getState() == AuditManager.STATE_ENABLED
            } catch (e: Exception) {
            }

            if (hideCollect) {
                collectSetting.visibility = View.GONE
            }

            loggedIn = UserManager.isLoggedIn()
            refreshUserInfo()
            if (UserManager.isRegisteredUser()) {
                loginText.visibility = View.GONE
                logoutView.visibility = View.VISIBLE
            }

            // Each listener gets its own view and an 800 ms window. The first four need the
            // fragment to reach its activity, logout or refreshUserInfo; the last four wrap a
            // stateless object in ThrottledClickListener.
            logoutView.setOnClickListener(LogoutClickListener(logoutView, 800, this@MineFragment))
            loginText.setOnClickListener(LoginClickListener(loginText, 800, this@MineFragment))
            logoffSetting.setOnClickListener(SettingItemClickListener(logoffSetting, 800, this@MineFragment))
            userHeader.setOnClickListener(AvatarClickListener(userHeader, 800, this@MineFragment))
            adsetSetting.setOnClickListener(ThrottledClickListener(adsetSetting, 800, AdSettingsClickListener))
            privacySetting.setOnClickListener(ThrottledClickListener(privacySetting, 800, PrivacyPolicyClickListener))
            collectSetting.setOnClickListener(ThrottledClickListener(collectSetting, 800, FavoriteListClickListener))
            historySetting.setOnClickListener(ThrottledClickListener(historySetting, 800, WatchingListClickListener))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs when the fragment is shown or hidden through a fragment transaction, not on first
     * creation. Each time it becomes visible, the feed ad view is asked to load again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            binding.apply {
                mineAdView.loadAd("feed", "feed")
            }
        }
    }

    /**
     * refreshWidget only refreshes the ad. User info is redrawn by event or login callback, not on
     * resume.
     */
    override fun onResume() {
        super.onResume()
        refreshWidget()
    }

    /**
     * Delivered on the main thread, so refreshUserInfo can touch views directly. Events arrive
     * only between register in onCreateView and unregister in onDestroyView, and the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent?) {
        refreshUserInfo()
    }

    fun refreshWidget() {
        binding.mineAdView.refreshAd()
    }

    /**
     * Ends the account on the server, and the local session stays until LogoutCallback reports
     * success. TextUtils.isEmpty treats a null token as empty, so a missing user or token returns
     * without a request, which is why the non-null assertion below holds.
     */
    private fun logout() {
        val user = UserManager.getCurrentUser()
        val token = user?.token
        if (TextUtils.isEmpty(token)) return

        // The request shows a loading indicator on the activity while it runs, and its result goes
        // to a new LogoutCallback.
        val accountApi = AppContextHolder.getService(AccountApi::class.java)
        accountApi.logout(token!!, LogoutCallback())
            .withLoading(activity, "正在注销...")
            .send()
    }

    /**
     * Redraws the header from the current user and picks which reward status observer is attached.
     * It can be called many times, so it first drops the old observer.
     */
    fun refreshUserInfo() {
        // The observer added for the user shown before goes, so only the one below hears the status.
        CsjSdkInitializer.getRewardStatus().removeObservers(this)
        val user = UserManager.getCurrentUser()
        // Only the first entry of the info list is used. An empty or null list takes the same
        // branch as having no user.
        val userItem = user?.info?.firstOrNull()

        if (user != null && userItem != null) {
            // LiveData hands its latest value to a newly added observer once the fragment is
            // started, so a status that is already true syncs the account at once.
            CsjSdkInitializer.getRewardStatus().observe(this, LoginStateObserver(user))

            if (UserManager.isRegisteredUser()) {
                binding.loginText.visibility = View.GONE
                binding.logoutView.visibility = View.VISIBLE
            } else {
                binding.loginText.visibility = View.VISIBLE
                binding.logoutView.visibility = View.GONE
            }

            UserManager.isGuest()
            var hasAvatar = false
            if (!TextUtils.isEmpty(userItem.avatar)) hasAvatar = true
            if (!hasAvatar) UserManager.isVipActive()

            binding.userNickText.text = userItem.nickname
            // An empty id hides the text but keeps its space with INVISIBLE, while the no-user
            // branch uses GONE.
            if (TextUtils.isEmpty(user.id)) {
                binding.userIdText.visibility = View.INVISIBLE
            } else {
                binding.userIdText.visibility = View.VISIBLE
                binding.userIdText.text = "UID:" + user.id
            }

            UserManager.isVipActive()
        } else {
            binding.userNickText.text = "点我登录"
            binding.userIdText.visibility = View.GONE
            binding.loginText.visibility = View.VISIBLE
            binding.logoutView.visibility = View.GONE

            // With no user, the reward SDK is told of the logout whenever the status is true; the
            // removeObservers call at the top keeps the login observer from also firing.
            CsjSdkInitializer.getRewardStatus().observe(this, LogoutStateObserver)
        }
    }

    /**
     * Shows a full-screen guide popup over anchorView, offering to log in again or stay a guest.
     * The work is posted to the anchor so it runs after the view is attached, since showAtLocation
     * needs the anchor's window token.
     */
    fun showReLoginGuide(context: Context, anchorView: View) {
        anchorView.post(object : Runnable {
            override fun run() {
                val popupWindow = PopupWindow(context)
                val popupView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_re_login_guide, null, false)
                val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
                val paddingVertical = 100
                // status bar height plus some margin
                val totalHeight = statusBarHeight + paddingVertical
                val width = DisplayUtils.getScreenWidth(context)
                // The height exceeds the screen by the status bar plus 100 px. For example, a 2000
                // px screen with an 80 px status bar gives 2000 + 80 + 100 = 2180, which only
                // shows in full because clipping is turned off below.
                val height = DisplayUtils.getScreenHeight(context) + totalHeight
                popupWindow.contentView = popupView
                popupWindow.width = width
                popupWindow.height = height
                // The popup does not take focus, so key input stays with the window beneath it.
                popupWindow.isFocusable = false
                popupWindow.isClippingEnabled = false // allow popup to cover the status bar
                popupWindow.setBackgroundDrawable(null)
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                popupWindow.animationStyle =
                    com.welvilia.ad.R.style.CenterFadeAnim
                // swallow clicks on the popup background
                popupView.setOnClickListener {
                }
                val tvTip = popupWindow.contentView?.findViewById<TextView>(R.id.tv_login_pop_title)
                tvTip?.let {
                    it.text = "温馨提示"
                }
                // tv_goto_login is looked up here and again below. Both lookups return the same
                // view, so that view gets this text and also the login click listener.
                val btnLogin = popupWindow.contentView?.findViewById<TextView>(R.id.tv_goto_login)
                btnLogin?.let {
                    it.text = "重新登录"
                }
                val btnExit = popupWindow.contentView?.findViewById<TextView>(R.id.tv_keep_gues)
                btnExit?.let {
                    it.setOnClickListener {
                        popupWindow.dismiss()
                    }
                }

                val btnLoginRight =
                    popupWindow.contentView?.findViewById<TextView>(R.id.tv_goto_login)
                btnLoginRight?.let {
                    // Login gets a callback that redraws the header once login completes. The
                    // popup is dismissed right away, without waiting for the login to finish.
                    it.setOnClickListener { view ->
                        UserManager.login(view.context, Runnable {
                            refreshUserInfo()
                        })
                        popupWindow.dismiss()
                    }
                }

                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
            }
        })
    }

    /**
     * Handles the server response to logout(). Success clears the local session. A data error only
     * shows a toast and leaves the session as it is, and HTTP errors go to ApiCallbackDefaults.
     */
    class LogoutCallback : ApiRequest.ApiCallback {

        /**
         * A single shared Runnable, since the toast needs no state.
         */
        object LogoutSuccessRunnable : Runnable {
            override fun run() {
                ToastUtils.show(AppContextHolder.getContext(), "注销成功")
            }
        }

        override fun onDataSuccess(request: ApiRequest?) {
            // The local session is cleared before the toast. The toast is posted through
            // MainThread.
            UserManager.logout()
            MainThread.post(LogoutSuccessRunnable)
        }

        override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
            ToastUtils.showWithType(
                ToastUtils.ToastType.COMMON,
                AppContextHolder.getContext(), "注销失败 , 请重试"
            )
            return true
        }

        override fun onHttpError(request: ApiRequest, error: HttpError): Boolean {
            return ApiCallbackDefaults.handleHttpError(this, request, error)
        }
    }

    /**
     * Opens a confirmation before logging out. Its confirm button runs ConfirmLogoutClickListener,
     * which clears only the local session and makes no server call, unlike the cancel-account row.
     */
    class LogoutClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()

            // A click passes when more than delayMillis has passed since the last recorded click
            // on target, and always when target is Checkable. With 800 ms, a tap 500 ms after the
            // previous one is dropped. Recording the time before acting keeps a quick second tap
            // from opening a second dialog.
            if (ViewTags.elapsedSinceLastClick(target, now) > delayMillis || target is Checkable) {
                target.setLastClickTime(now)
                val context = fragment.activity
                ConfirmDialogBuilder.create(context)
                    .setMessage("您真的确定要退出登录吗")
                    .setNegativeText("取消")
                    .setPositiveText("退出登录")
                    .setPositiveListener(ConfirmLogoutClickListener)
                    .setCancelable(false)
                    .show()
                // Tracking runs only for clicks that pass the throttle.
                ClickTracker.track(v)
            }
        }
    }

    /**
     * Starts login only for users who are not registered. A registered user's tap is still
     * throttled and tracked but does nothing else. After login, the callback runs refreshUserInfo
     * on the fragment.
     */
    class LoginClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()

            if (ViewTags.elapsedSinceLastClick(target, now) > delayMillis || target is Checkable) {
                target.setLastClickTime(now)

                if (!UserManager.isRegisteredUser()) {
                    val ctx = target.context
                    UserManager.login(ctx, object : Runnable {
                        override fun run() {
                            fragment.refreshUserInfo()
                        }
                    })
                }
                ClickTracker.track(v)
            }
        }
    }

    /**
     * Wired to the logoff row, it asks for confirmation through CancelAccountDialog before any
     * request is sent.
     */
    class SettingItemClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()

            if (ViewTags.elapsedSinceLastClick(target, now) > delayMillis || target is Checkable) {
                target.setLastClickTime(now)
                // Only the confirm button of CancelAccountDialog reaches the server logout.
                CancelAccountDialog.create(fragment.activity)
                    .setOnConfirmListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            fragment.logout()
                        }
                    })
                    .show()
                ClickTracker.track(v)
            }
        }
    }

    /**
     * Acts like LoginClickListener for avatar taps, so registered users get no action beyond
     * tracking.
     */
    class AvatarClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: MineFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()

            if (ViewTags.elapsedSinceLastClick(target, now) > delayMillis || target is Checkable) {
                target.setLastClickTime(now)

                if (!UserManager.isRegisteredUser()) {
                    val ctx = target.context
                    UserManager.login(ctx, object : Runnable {
                        override fun run() {
                            fragment.refreshUserInfo()
                        }
                    })
                }
                ClickTracker.track(v)
            }
        }
    }

    /**
     * Shared throttle for rows that need no fragment. It passes target, not the clicked view, to
     * the wrapped listener, and the wrapped objects ignore their argument.
     */
    class ThrottledClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()

            if (ViewTags.elapsedSinceLastClick(target, now) > delayMillis || target is Checkable) {
                target.setLastClickTime(now)
                listener.onClick(target)
                ClickTracker.track(v)
            }
        }
    }

    /**
     * Clears only the local session through UserManager; nothing is sent to AccountApi.
     */
    object ConfirmLogoutClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            UserManager.logout()
        }
    }

    object AdSettingsClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Navigates by ARouter path string, so the path must match the one registered for the
            // target activity.
            ARouter.getInstance().build("/mine/AdSettingActivity").navigation()
        }
    }

    object PrivacyPolicyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // PolicyUrls.isTest selects which privacy policy address AppUrls returns.
            val url = AppUrls.getPrivacyPolicyUrl(PolicyUrls.isTest)
            WebActivity.jumpWeb(url, "隐私政策")
        }
    }

    object FavoriteListClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/app/FavoriteListActivity").navigation()
        }
    }

    object WatchingListClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/app/WatchingListActivity").navigation()
        }
    }

    /**
     * Holds the user captured when refreshUserInfo ran, so a later status change reports that user
     * until the next refresh removes this observer. Only a true status acts; false and null are
     * ignored.
     */
    class LoginStateObserver(private val user: User) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            if (value == true) {
                val account = PangrowthAccount()
                account.isLogin = true
                account.sessionId = user.token
                // An id that does not parse as a Long, such as an empty one, gives 0.
                account.userId = user.id.toSafeLong()
                RewardSDK.updateAccount(account)
                Log.e("reward_login", "将登录信息同步给积分sdk")
            }
        }
    }

    /**
     * Sends a null account to the reward SDK when the status turns true. False or null values do
     * nothing.
     */
    object LogoutStateObserver : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            if (value == true) {
                RewardSDK.updateAccount(null)
                Log.e("reward_login", "将退出登录信息同步给积分sdk")
            }
        }
    }
}
