/*
 * Runs the SMS-code login screen. onCreate inflates the binding and copies the widget's phone and
 * code text into fields on every change. The checkbox clears the agreement tip, and both buttons
 * and the policy links are wired there too. LoginClickListener reads those fields and binding,
 * writes policyState, and calls login once the input checks pass. login sends the request; on
 * success it stores the user and records the login time. It then finishes with RESULT_OK, showing
 * a dialog first if the account is bound; error codes are routed to field hints, a dialog or a
 * toast.
 */
package app.login.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import sdk.auth.AuthSdk
import request.core.ApiRequest
import request.core.AppContextHolder
import request.core.HttpError
import app.picker.BaseActivity
import app.kit.util.MainThread
import app.ui.toast.ToastUtils
import app.user.AccountApi
import app.user.BindSuccessDialog
import app.user.PhoneInUseDialog
import app.user.PrivacyClickSpan
import app.user.UserAgreementClickSpan
import app.user.binding.ActivityLoginBinding
import app.util.MmkvCache
import com.welvilia.ixdatra.user.R

open class LoginActivity : BaseActivity() {
    /**
     * Internal so the click listeners can reach the widgets; assigned in onCreate, so reading it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityLoginBinding
    /**
     * Both colours are resolved once from resources in onCreate.
     */
    private var textColor3: Int = 0
    private var textColorWhite: Int = 0
    /**
     * LoginClickListener writes states 1 to 3; only state 3 is reset here, when the checkbox
     * becomes checked.
     */
    internal var policyState: Int = 0  // 0:初始状态 1: 手机号错误 2: code错误 3: 勾选协议
    /**
     * Hold the widget's latest text, copied by the afterTextChanged callback, not read from the
     * views on click.
     */
    internal var phone: String = ""
    internal var code: String = ""

    /**
     * Locates each bracketed title with indexOf and spans exactly its characters.
     * LinkMovementMethod is what lets the click spans receive taps.
     */
    private fun setupPolicyText() {
        val builder = SpannableString("登录即代表同意《隐私政策》及《用户协议》")
        val PRIVACY = "《隐私政策》"
        val PROTOCOL = "《用户协议》"
        var pos = builder.indexOf(PRIVACY)
        builder.setSpan(PrivacyClickSpan(), pos, pos + PRIVACY.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        pos = builder.indexOf(PROTOCOL)
        builder.setSpan(UserAgreementClickSpan(), pos, pos + PROTOCOL.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicy.text = builder
    }

    /**
     * Sends phone and code with the stored user's token, or an empty string when no user exists.
     * showLoading attaches a progress display to this activity before execute starts the request.
     */
    internal fun login(phone: String, code: String) {
        val user = UserManager.getCurrentUser()
        val token: String = user?.token ?: ""
        AppContextHolder.getService(AccountApi::class.java)
            .login(phone, code, token, object : ApiRequest.ApiCallback {
                override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                    // All widget and dialog work here goes through MainThread.post instead of
                    // running inside the callback.
                    MainThread.post {
                        val msg = error?.message ?: ""
                        // Codes 1 and 10 mark the phone or code field, using the server message
                        // when non-empty; 21 to 23 open a non-cancelable dialog; any other code
                        // just toasts. Example: code 10 with an empty message shows the default
                        // code text.
                        when (error?.code) {
                            1 -> binding.smsCodeWidget.showPhoneInvalid(if (msg.isEmpty()) "手机号错误，请检查后重新输入" else msg, true)
                            10 -> binding.smsCodeWidget.showCodeInvalid(if (msg.isEmpty()) "验证码错误" else msg)
                            21, 22, 23 -> PhoneInUseDialog.createPhoneInUseDialog(this@LoginActivity)
                                .setTitle("温馨提示")
                                .setLeftText("暂不登录")
                                .setLeftClick(View.OnClickListener {
                                    // Leaving finishes this screen and calls close on the AuthSdk
                                    // instance, while the right button only clears the inputs for
                                    // another attempt.
                                    finish()
                                    AuthSdk.getInstance().close()
                                })
                                .setRightText("其他手机号登录")
                                .setRightClick(View.OnClickListener {
                                    binding.smsCodeWidget.clearInputs()
                                })
                                .setCancelable(false)
                                .show()
                            else -> ToastUtils.show(this@LoginActivity, error?.message)
                        }
                    }
                    return true
                }

                override fun onHttpError(request: ApiRequest?, httpError: HttpError?): Boolean {
                    return super.onHttpError(request, httpError)
                }

                override fun onDataSuccess(response: ApiRequest) {
                    // The cast throws ClassCastException if data holds any other type.
                    val result = response.data as AccountApi.LoginResponseData
                    val user = result.responseData
                    // The user and login time are saved before any UI work is posted.
                    UserManager.setUser(user)
                    // 记录登录时间
                    MmkvCache.put("LOGIN_TIME", System.currentTimeMillis())
                    MainThread.post {
                        // Bound accounts see the first info entry's name before closing, and
                        // closing waits for the dialog's dismissal. The !! chain throws if
                        // responseData, info or that first element is null.
                        if (user.isBind == 1) {
                            val name = result.responseData!!.info!![0]!!.name
                            BindSuccessDialog.createBindSuccessDialog(this@LoginActivity, name ?: "")
                                .setTitle("温馨提示")
                                .setSingleButton()
                                .setRightText("知道了")
                                .setCancelable(false)
                                .setOnDismissListener(DialogInterface.OnDismissListener {
                                    closeWithResult()
                                    AuthSdk.getInstance().close()
                                })
                                .show()
                        } else {
                            closeWithResult()
                            AuthSdk.getInstance().close()
                        }
                    }
                }
            })
            .showLoading(this@LoginActivity, "正在登录...")
            .execute()
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK.
     */
    private fun closeWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textColor3 = ContextCompat.getColor(this, R.color.textColor_3)
        textColorWhite = ContextCompat.getColor(this, R.color.textColor_white)
        binding = ActivityLoginBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Bind validation/phone widget
        binding.smsCodeWidget.afterTextChanged = (object : Function2<String, String, Unit> {
            override fun invoke(phoneText: String, codeText: String) {
                phone = phoneText
                code = codeText
            }
        })
        // Only clears the tip when the agreement was the last reported problem; unchecking does
        // nothing.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (this@LoginActivity.policyState == 3) {
                    this@LoginActivity.policyState = 0
                    binding.tvPolicyTip.visibility = View.GONE
                }
            }
        }
        // Both buttons use the same 800 ms debounce window.
        binding.tvLogin.setOnClickListener(LoginClickListener(binding.tvLogin, 800L, this))
        binding.ivBack.setOnClickListener(BackClickListener(binding.ivBack, 800L, this))
        setupPolicyText()
    }
}
