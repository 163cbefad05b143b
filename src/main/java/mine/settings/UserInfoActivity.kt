/*
 * Shows the signed-in user's profile screen and its two exit paths. showUserInfo takes the first
 * entry of the current user's info list and shows its value. It closes the screen when there is no
 * user or no entry. The logout row asks for confirmation and then only clears the local session.
 * The text item added to the title bar opens the account cancellation dialog, whose confirm runs
 * logout(), which sends the token to AccountApi before clearing the session. Both paths end with
 * finish().
 */
package mine.settings

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import app.analytics.ClickTracker
import request.core.ApiRequest
import request.core.AppContextHolder
import app.util.DisplayUtils
import app.kit.util.MainThread
import app.login.ui.UserManager
import app.menu.MenuItem
import app.menu.OptionsMenu
import app.picker.TitleBarActivity
import app.ui.click.lastClickTime
import app.ui.dialog.ConfirmDialogBuilder
import app.ui.toast.ToastUtils
import app.user.AccountApi
import app.user.UserItem
import com.welvilia.ixdatra.mine.R
import mine.MineDialogs
import app.ui.binding.ActivityUserInfoBinding

open class UserInfoActivity : TitleBarActivity() {
    private  lateinit var binding: ActivityUserInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "个人信息"
        // The binding must already be assigned here, since showUserInfo writes to its rows and
        // attaches listeners to them.
        showUserInfo()
    }

    fun showUserInfo() {
        val user = UserManager.getCurrentUser()
        var userInfo: UserItem? = null

        val info = user?.info
        if (user != null && info != null) {
            // firstOrNull returns null for an empty list, so an empty info list closes the screen
            // the same way a missing user does.
            userInfo = info.firstOrNull()
        }
        if (userInfo == null) {
            // Returning right after finish skips setting the description and the logout listener
            // when there is nothing to show.
            finish()
            return
        }
        binding.infoItem.setDesText(userInfo.getValue())
        // Ignore repeated clicks within 800 ms unless the item is checkable
        val logoutItem = binding.logoutItem
        logoutItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - logoutItem.lastClickTime > 800L || logoutItem is Checkable) {
                logoutItem.lastClickTime = currentTimeMillis
                showLogoutConfirmDialog()
                ClickTracker.trackViewClick(it)
            }
        }
    }

    override fun onCreateMenu(menu: OptionsMenu?) {
        super.onCreateMenu(menu)
        // The menu entry is a plain TextView given the title bar's height, padded 10 dp on the
        // right and centred vertically.
        val view = TextView(this)
        view.setTextColor(Color.parseColor("#AAAAAA"))
        view.setPadding(0, 0, DisplayUtils.dpToPx(this, 10f), 0)
        view.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.title_bar_height).toInt()
            )
        )
        view.gravity = Gravity.CENTER_VERTICAL
        view.setText("注销帐号")
        menu?.addView(view)
    }

    override fun onMenuSelected(item: MenuItem?) {
        // The item argument is ignored, so any menu selection opens the cancellation dialog.
        MineDialogs.createCancelAccountDialog(this)
            .setOnConfirmListener {
                logout()
            }.show()
    }

    private fun showLogoutConfirmDialog() {
        ConfirmDialogBuilder.create(this)
            .setMessage("您真的确定要退出登录吗")
            .setCancelText("取消")
            .setConfirmText("退出登录")
            .setConfirmListener({
                // This path clears the session only locally and makes no server call, unlike
                // logout() below.
                UserManager.logout()
                finish()
            })
            .setCancelable(false)
            .show()
    }

    private fun logout() {
        val user = UserManager.getCurrentUser()
        val token = user?.token
        // TextUtils.isEmpty is true for both null and "", so a missing token returns with no
        // request, no toast and the screen left open.
        if (TextUtils.isEmpty(token)) {
            return
        }
        val accountApi = AppContextHolder.getService(
            AccountApi::class.java
        )
        // The non-null assertion holds because the isEmpty check above has already returned for a
        // null token.
        val request = accountApi.logout(token!!, object : ApiRequest.ApiCallback {
            override fun onDataSuccess(request: ApiRequest?) {
                // The session is cleared on the callback's own thread, before the toast and finish
                // are posted.
                UserManager.logout()
                // The toast and finish are posted through MainThread rather than run on the
                // callback's thread.
                MainThread.post(Runnable {
                    ToastUtils.showSuccess(
                        AppContextHolder.getContext(), "注销成功"
                    )
                    finish()
                })
            }

            override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                // On failure the session and screen stay as they are, so the user can open the
                // menu and try again.
                ToastUtils.showError(
                    ToastUtils.ToastType.COMMON, AppContextHolder.getContext(), "注销失败 , 请重试"
                )
                return true
            }
        })
        // The request is only started after withLoading attaches the "正在注销..." message and this
        // activity. Its result arrives through the callback above.
        request.withLoading(this, "正在注销...").start()
    }
}
