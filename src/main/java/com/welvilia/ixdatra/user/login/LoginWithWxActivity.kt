/*
 * Presents a WeChat login guide: the login button sends a WeChat authorization request only when
 * the agreement checkbox is selected, and the two policy links open web pages. The authorization
 * result arrives through WeChatLogin.resultLiveData, and success either binds WeChat to a guest
 * account or logs in directly through AccountBindViewModel. When the view model reports success,
 * the screen sets result 200 and closes.
 */
package com.welvilia.ixdatra.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.welvilia.ixdatra.user.js.BaseCommonWebActivity
import app.analytics.ClickTracker
import app.picker.BaseActivity
import app.config.AppUrls
import app.util.PolicyUrls
import app.ui.click.lastClickTime
import app.ui.click.setVisible
import app.user.binding.LayoutLoginGuideBinding
import app.login.ui.AccountBindViewModel
import app.login.ui.UserManager
import app.login.ui.WeChatLogin
import app.login.model.WxUserInfo
import app.ui.toast.ToastUtils

class LoginWithWxActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginWithWxActivity::class.java)
            // Needed so callers can start this screen from a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use, which is the observeViewModel call in onCreate.
     */
    private val viewModel: AccountBindViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(AccountBindViewModel::class.java)
    }
    private var binding: LayoutLoginGuideBinding? = null

    //初始化来源
    private var fromSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutLoginGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before initViews, whose binding?. calls would otherwise silently attach no
        // listeners.
        this.binding = binding

        // Touching outside the window does not close the screen; ivClose is the explicit way out.
        setFinishOnTouchOutside(false)

        initViews()
        observeViewModel()

        fromSource = intent.getStringExtra("from")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initViews() {
        // Runs before any click can reach sendAuthRequest below.
        WeChatLogin.initWxApi(applicationContext)
        binding?.privacy?.onDebouncedClick {
            BaseCommonWebActivity.jumpWeb(AppUrls.getPrivacyPolicyUrl(PolicyUrls.isProd), "隐私政策")
        }
        binding?.service?.onDebouncedClick {
            BaseCommonWebActivity.jumpWeb(AppUrls.getUserAgreementUrl(PolicyUrls.isProd), "用户协议")
        }
        binding?.tvLogin?.bindDebouncedClick("tq_4010002") {
            WeChatLogin.sendAuthRequest(applicationContext)
        }
        binding?.ivClose?.onDebouncedClick {
            finish()
        }
        binding?.ivClose?.setVisible(true)
    }

    // Ignores clicks within 800 ms of the previous one, then reports the click
    private inline fun View.onDebouncedClick(crossinline block: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the 800 ms window: a second click 300 ms later is dropped on a
            // plain view but runs on a Checkable one.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block()
                ClickTracker.trackClick(it)
            }
        }
    }

    private fun View.bindDebouncedClick(actId: String, func: () -> Unit) {
        onDebouncedClick {
            // Agreement is read from the checkbox's selected state, not a checked state; without
            // it, only the toast is shown.
            if (binding?.vCheckbox?.isSelected == true) {
                func()
            } else {
                ToastUtils.show(applicationContext, "请先同意《服务协议》和《隐私政策》")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.resultLiveData.observeEvent(this) {
            // A false result is ignored, leaving the screen open.
            if (it) {
                setResult(200)
                finish()
            }
        }
        WeChatLogin.resultLiveData.observeEvent(this) {
            // A null result is replaced by a default WxUserInfo before its code is read; codes
            // other than 0, -2, -3 and -4 do nothing.
            when ((it ?: WxUserInfo()).code) {
                0 -> {
                    //绑定微信微信
                    if (UserManager.isGuest()) {
                        viewModel.bindWeChat(
                            token = UserManager.getCurrentUser()?.token.orEmpty(),
                            info = it ?: WxUserInfo(),
                            onAlreadyBound = { _ ->
                                viewModel.loginWithWeChat(it ?: WxUserInfo())
                            })
                    } else {
                        // A logged-in user goes straight to loginWithWeChat.
                        viewModel.loginWithWeChat(it ?: WxUserInfo())
                    }
                }

                -2 -> ToastUtils.show(applicationContext, "授权失败")
                -3 -> ToastUtils.show(applicationContext, "授权失败")
                -4 -> ToastUtils.show(applicationContext, "授权失败")
            }
        }
    }
}
