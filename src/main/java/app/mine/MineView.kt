/*
 * A profile and settings panel that inflates its layout once, shows the current user's avatar,
 * nickname, UID and VIP badge, and routes taps to login or to other screens by ARouter path. Every
 * tap handler uses the same 800 ms throttle and reports accepted taps to ClickTracker. The user
 * display is redrawn by updateUserInfo from four places: construction, login callbacks, the
 * login-state observer started by refresh, and UpdateUserInfoEvent from EventBus while the view is
 * attached. The update row shows either the installed version or a newer one, and checkUpdate
 * decides between refetching version data and opening the update and download dialogs.
 */
package app.mine

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.ClickTracker
import app.ui.click.lastClickTime
import app.ui.toast.ToastUtils
import app.ui.binding.ViewMineBinding
import com.app.feature.user.LoginStateObserver
import app.login.ui.UserManager
import app.bean.AuditManager
import app.bean.PollingManager
import app.update.ui.UpdateDialog
import app.update.ui.DownloadDialog
import com.lib.image.ImageStyle
import com.lib.util.network.NetworkUtils
import com.welvilia.ixdatra.mine.R
import com.welvilia.ixdatra.user.event.UpdateUserInfoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineView : FrameLayout {
    /**
     * Set in initViews, which runs from the three-argument constructor; the other constructors
     * delegate to it, so every method below can use binding safely.
     */
    private lateinit var binding: ViewMineBinding


    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * Every construction path ends here, so the layout is built and the listeners are wired
     * exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     *  初始化布局
     */
    private fun initViews() {
        // inflate with this as the root attaches view_mine to this FrameLayout and returns this,
        // so bind finds the children inside it.
        binding = ViewMineBinding.bind(inflate(context, R.layout.view_mine, this))

        // The placeholder is set before updateUserInfo so the first avatar load already has a
        // placeholder and an error image.
        binding.ivHead.setPlaceholder(ImageStyle.Default.placeholder, ImageStyle.Default.error)
        updateUserInfo()


        // 800ms 内的重复点击不响应
        binding.ivHead.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime changes only when a tap is accepted, so taps at t, t+500 and t+900
            // give two actions: 500 ≤ 800 is ignored and 900 > 800 passes. Checkable views skip
            // the throttle.
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                if (UserManager.isRegisteredUser()) {
                    ARouter.getInstance().build("/mine/UserInfoActivity").navigation()
                } else {
                    // After login completes, the callback redraws the header with the new user.
                    UserManager.login(binding.ivHead.context) {
                        updateUserInfo()
                    }
                }
                ClickTracker.track(it)
            }
        }

        // This path always goes to login with no registered-user check, unlike the avatar, UID and
        // nickname handlers.
        binding.tvLogn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                UserManager.login(binding.tvLogn.context) {
                    updateUserInfo()
                }
                ClickTracker.track(it)
            }
        }

        binding.tvUserId.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                if (UserManager.isRegisteredUser()) {
                    ARouter.getInstance().build("/mine/UserInfoActivity").navigation()
                } else {
                    UserManager.login(binding.tvUserId.context) {
                        updateUserInfo()
                    }
                }
                ClickTracker.track(it)
            }
        }

        binding.tvUserNick.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                if (UserManager.isRegisteredUser()) {
                    ARouter.getInstance().build("/mine/UserInfoActivity").navigation()
                } else {
                    UserManager.login(binding.tvUserNick.context) {
                        updateUserInfo()
                    }
                }
                ClickTracker.track(it)
            }
        }

        binding.permissionItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                ARouter.getInstance().build("/mine/PermissionSettingActivity").navigation()
                ClickTracker.track(it)
            }
        }

        binding.imeSetting.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                ARouter.getInstance().build("/mine/ImeSettingActivity").navigation()
                ClickTracker.track(it)
            }
        }

        binding.settingItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                ARouter.getInstance().build("/mine/PrivateSettintActivity").navigation()
                ClickTracker.track(it)
            }
        }

        binding.secondItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                ARouter.getInstance().build("/mine/CustomerServiceActivity").navigation()
                ClickTracker.track(it)
            }
        }


        // 审核状态读取失败时保持显示
        val hideSettingItem = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        if (hideSettingItem) {
            binding.settingItem.visibility = View.GONE
        }

        // This check is independent of the one above, so one failing read does not decide the
        // other row.
        val hideSecondItem = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        if (hideSecondItem) {
            binding.secondItem.visibility = View.GONE
        }

        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // When a newer version is known but getFirstUpdateData returns null, the label falls back
        // to "1.0.0", giving 发现新版本V1.0.0.
        val desText = if (PollingManager.hasNewerVersion()) {
            "发现新版本V${PollingManager.getFirstUpdateData()?.update2v ?: "1.0.0"}"
        } else {
            "V${versionName}"
        }
        binding.updateItem.setDesText(desText)

        binding.updateItem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                checkUpdate()
                ClickTracker.track(it)
            }
        }
    }

    fun checkUpdate() {
        // The checks run in order: network, then newer-version state, then update data. Each one
        // stops the method before any dialog is created.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 网络异常
            ToastUtils.show(ToastUtils.ToastType.COMMON, context, "请检查网络设置");
            return;
        }
        if (!PollingManager.hasNewerVersion()) {
            // 没有新版本时重新拉取版本信息
            PollingManager.refresh(context, true, true)
            return;
        }

        val data = PollingManager.getFirstUpdateData() ?: return
        UpdateDialog.Factory.create(context, data) { dialog ->
            if (data.update_type != 2) {
                // 关闭更新弹窗
                dialog.dismiss()
            }
            // Network is checked again because time may pass between opening the dialog and
            // tapping confirm.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(ToastUtils.ToastType.COMMON, context, "请检查网络设置");
                return@create
            }
            // 创建下载器
            val fileName = "/" + data.update2v + ".apk"
            // 展示下载
            DownloadDialog.Factory.create(
                context,
                data.url,
                fileName,
                data.update_type,
                data.update2v
            ).show()
        }.show()
    }

    /**
     * Starts login-state observation and then reloads the banner; the header itself is redrawn by
     * the observer callbacks.
     */
    fun refresh() {
        observeLoginState()
        refreshBanner()

    }

    fun refreshBanner() {
        binding.banner.reload();
    }

    /**
     * 监听登录状态
     */
    fun observeLoginState() {
        // Both callbacks redraw the header, so any change in login state gives the same full
        // refresh.
        LoginStateObserver.observe({
            updateUserInfo()
        }, {
            updateUserInfo()
        }, true)
    }

    /**
     *  更新用户信息
     */
    fun updateUserInfo() {
        // The header is filled only when there is a current user and that user has at least one
        // info entry; otherwise logout resets it to the logged-out look.
        var userInfo = UserManager.getCurrentUser()
        val infoDo = userInfo?.info?.firstOrNull()
        if (userInfo != null && infoDo != null) {
            // 游客
            if (UserManager.isGuest()) {
                binding.tvLogn.visibility = View.VISIBLE
            } else {
                binding.tvLogn.visibility = View.GONE

            }
            // 头像
            if (infoDo.avatar.isNullOrEmpty()) {
                // An empty avatar uses a local default image, with a separate variant for active
                // VIP users.
                if (UserManager.isVipActive()) {
                    binding.ivHead.loadResource(R.mipmap.ic_user_vip_default_head)
                } else {
                    binding.ivHead.loadResource(R.mipmap.ic_user_default_head)
                }
            } else {
                binding.ivHead.loadUrl(infoDo.avatar)
            }
            // 昵称
            binding.tvUserNick.text = infoDo.nickname
            // id
            if (TextUtils.isEmpty(userInfo?.id)) {
                // INVISIBLE keeps the UID row's space in a logged-in layout, while logout uses
                // GONE and removes it.
                binding.tvUserId.visibility = View.INVISIBLE
            } else {
                binding.tvUserId.visibility = View.VISIBLE
                binding.tvUserId.text = "UID:${userInfo?.id}"
            }

            // 会员
            if (UserManager.isVipActive()) {
                binding.ivVipTip.visibility = View.VISIBLE
            } else {
                binding.ivVipTip.visibility = View.GONE
            }
        } else {
            // 未登录
            logout()
        }
    }

    /**
     * This changes only the views, not any UserManager state, so calling it while a user is logged
     * in does not log them out.
     */
    private fun logout() {
        binding.tvLogn.visibility = View.VISIBLE
        binding.ivHead.loadResource(R.mipmap.ic_user_default_head)
        binding.tvUserNick.text = "点我登录"
        binding.tvUserId.visibility = View.GONE
        binding.ivVipTip.visibility = View.GONE
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps the two calls paired, so
        // UpdateUserInfoEvent reaches this view only while it is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where updateUserInfo can safely
     * change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChanged(event: UpdateUserInfoEvent) {
        updateUserInfo()
    }
}
