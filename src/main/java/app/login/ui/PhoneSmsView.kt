/*
 * Provides a vertical login block with a phone field, an SMS code field, a send-code button and an
 * error line, inflated from a layout and reached through a view binding. Text watchers on both
 * fields pass the current phone and code to afterTextChanged and then call update. update recolors
 * the send button and clears a stale error once input becomes valid. Tapping send validates the
 * phone, disables the button, starts a countdown and requests a code, and a failed request cancels
 * the countdown and re-enables the button. errorType records whether the visible error belongs to
 * the phone (1) or the code (2), so each field clears only its own error.
 */
package app.login.ui

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import request.core.AppContextHolder
import request.core.ApiRequest
import app.kit.util.MainThread
import app.base.util.PhoneUtils
import app.analytics.ClickTracker
import app.main.common.timer.SmsCountDownTimer
import app.user.AccountApi
import app.user.binding.ViewPhoneSmsBinding
import app.ui.click.getLastClickTime
import app.ui.click.setLastClickTime
import app.ui.toast.ToastUtils
import com.welvilia.ixdatra.user.R

open class PhoneSmsView : LinearLayout {
    //定时器
    private var timer: SmsCountDownTimer? = null
    // 是否正在计时
    private var counting: Boolean = false
    /**
     * Assigned in initView, which every constructor reaches through the three-argument one, so it
     * is ready before any listener or public method runs.
     */
    private lateinit var binding: ViewPhoneSmsBinding
    /**
     * Resolved once in initView; update switches the send button between these two colors
     * depending on whether the phone is valid.
     */
    private var grayTextColor = 0
    private var themeTextColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so the layout settings and initView run once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        gravity = Gravity.CENTER_VERTICAL //居中
        orientation = VERTICAL
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the layout under this LinearLayout, and the returned
        // view is what the binding is built from.
        val view = inflate(context, R.layout.view_phone_sms, this)
//        登录手机相关
        grayTextColor = ContextCompat.getColor(context, R.color.textColor_theme99)
        themeTextColor = ContextCompat.getColor(context, R.color.textColor_theme)


        binding = ViewPhoneSmsBinding.bind(view)
        binding.etInputPhone.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // When the phone is emptied while a phone error shows, the empty state replaces
                // the error without taking focus. The early return skips both the callback and
                // update for that edit, and errorType stays 1.
                if (binding.etInputPhone.text.toString().isEmpty() && errorType == 1) { //清空时清除红色错误提示
                    showPhoneEmpty("请输入手机号", false)
                    return
                }
                afterTextChanged.invoke(binding.etInputPhone.text.toString(), binding.etInputCode.text.toString())
                update()//刷新状态
            }
        })
        // Leaving the phone field runs validation without pulling focus back, so the empty or
        // invalid state appears as soon as the user moves on.
        binding.etInputPhone.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.etInputPhone.isCursorVisible = hasFocus
            if (!hasFocus) { //强制调用手机号校验方法
                validatePhone(false)
            } else {
                binding.contentPhone.background = resources.getDrawable(R.drawable.bg_login_input_focused)
            }
        }
        binding.etInputCode.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.etInputCode.isCursorVisible = hasFocus
            if (hasFocus) {
                binding.contentSms.background = resources.getDrawable(R.drawable.bg_login_input_focused)
            } else {
                binding.contentSms.background = resources.getDrawable(R.drawable.bg_login_input)
            }
        }
        binding.etInputCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reports the phone together with the code, so the callback always gets both
                // values whichever field changed.
                afterTextChanged.invoke(binding.etInputPhone.text.toString(), binding.etInputCode.text.toString())
                update()


            }
        })
        binding.tvSendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                // A click passes when more than 800 ms have gone by since the last accepted click,
                // or whenever the button implements Checkable. For example, with the last accepted
                // click at 1000 ms, a tap at 1500 ms (gap 500) is dropped, and a tap at 1900 ms
                // (gap 900) passes and becomes the new last time.
                var lastClickTime = binding.tvSendCode.getLastClickTime()
                //开启防抖动间隔800
                if (currentClickTime - lastClickTime > 800 || binding.tvSendCode is Checkable) {
                    binding.tvSendCode.setLastClickTime(currentClickTime)
                    val phone = binding.etInputPhone.text.toString()
                    if (TextUtils.isEmpty(phone)) {
                        updatePhoneBackground() //重置一下样式
                        showPhoneEmpty("请输入手机号", true)
                    } else if (!isValidPhone(phone)) {
                        binding.contentPhone.background = resources.getDrawable(R.drawable.bg_login_input)
                        showErrorMessage("手机号错误，请检查后重新输入") //手机号格式错误
                        errorType = 1
                    } else {
                        // Disabling the button first makes update return early, so typing during
                        // the countdown cannot overwrite the tick label. onFinish or
                        // resetSendButton enables it again.
                        binding.tvSendCode.setEnabled(false)
                        startCountdown() //开始发送验证码的倒计时
                        sendSms(phone) //发送验证码
                    }
                    // Tracking runs for every accepted click, whatever the phone check decided,
                    // but not for debounced ones.
                    ClickTracker.trackViewClick(v)
                }
            }

        })

    }

    /**
     * 发送短信验证码，主要是调用Api接口
     * @param phone
     */
    private fun sendSms(phone: String) {
        // The countdown is already running when this request goes out. On success only a toast
        // appears and the countdown continues.
        AppContextHolder.create(AccountApi::class.java).sendSmsCode(phone, "login", object : ApiRequest.Callback {
            override fun onDataError(apiRequest: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                // resetSendButton touches views, so it is posted to the main thread.
                MainThread.post(Runnable { resetSendButton() })
                return false
            }

            override fun onDataSuccess(apiRequest: ApiRequest?) {
                ToastUtils.show(context, "短信发送成功,请注意查收")
            }
        }).execute()
    }

    /**
     * Focus alone picks the code field's background; the error states in this class never choose a
     * separate drawable.
     */
    private fun updateCodeBackground() {
        if (binding.etInputCode.isFocused()) {
            binding.contentSms.background = resources.getDrawable(R.drawable.bg_login_input_focused)
        } else {
            binding.contentSms.background = resources.getDrawable(R.drawable.bg_login_input)
        }
    }

    private fun updatePhoneBackground() {
        if (binding.etInputPhone.isFocused()) {
            binding.contentPhone.background = resources.getDrawable(R.drawable.bg_login_input_focused)
        } else {
            binding.contentPhone.background = resources.getDrawable(R.drawable.bg_login_input)
        }
    }

    //错误类型：1 手机号错误，2 验证码错误
    var errorType = 0

    companion object {
        //以1开头且符合手机号格式
        fun isValidPhone(phone: String): Boolean {
            // The emptiness check short-circuits before substring, so an empty string never
            // reaches substring(0, 1). A string whose first character is not 1 fails without
            // calling PhoneUtils.
            if (!TextUtils.isEmpty(phone)
                && phone.substring(0, 1) == "1"
                && PhoneUtils.isPhoneNumber(phone)
            ) {
                return true
            }
            return false
        }
    }

    private fun update() {
        // While the button is disabled (countdown running), nothing is refreshed, which leaves
        // onTick in control of the button's text and color.
        if (!binding.tvSendCode.isEnabled) {
            return
        }
        //手机号判断
        val result = isValidPhone(binding.etInputPhone.text.toString())
        if (!result) { //手机号判断灰色
            binding.tvSendCode.setTextColor(grayTextColor)
            updatePhoneBackground()
        } else {
            binding.tvSendCode.setTextColor(themeTextColor)
            updatePhoneBackground()
            if (errorType == 1) {
                errorType = 0
                hideError()
            }
        }
        val code = binding.etInputCode.text.toString()
        // Only a code of exactly 4 characters clears a code error. The background is refreshed in
        // both branches.
        if (code.isNotEmpty() && code.length == 4) {
            updateCodeBackground()
            if (errorType == 2) {
                errorType = 0
                hideError()
            }
        } else {
            updateCodeBackground()
        }
        binding.tvSendCode.text = if (counting) "重新发送" else "获取验证码"
    }


    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // onTick shows whole seconds by integer division, so 59400 ms left is shown as 59.
        timer = object : SmsCountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                counting = true
                binding.tvSendCode.text = "${millisUntilFinished / 1000}s后重新获取"
                // Uses the same color resource as grayTextColor, but resolves it again on every
                // tick.
                binding.tvSendCode.setTextColor(ContextCompat.getColor(context, R.color.textColor_theme99))
            }

            override fun onFinish() {
                //倒计时结束之后回复之前的操作
                binding.tvSendCode.isEnabled = true
                update()
            }
        }
        timer?.start()
    }

    /**
     * Does nothing by default. Assign it to receive (phone, code) after each edit, except when the
     * phone is emptied while a phone error shows.
     */
    var afterTextChanged: (String, String) -> Unit = { _, _ -> }


    /**
     * Read live from the field on each access, so it always matches what is on screen.
     */
    val code: String
        get() = binding.etInputCode.text.toString()

    val phone: String
        get() = binding.etInputPhone.text.toString()

    /**
     * 隐藏错误提示的UI
     */
    fun hideError() {
        binding.tvErrorMsg.visibility = INVISIBLE
    }

    /**
     * Returns true only for a non-empty phone that passes isValidPhone. needFocus decides whether
     * a failure moves focus back to the phone field.
     */
    fun validatePhone(needFocus: Boolean): Boolean {
        val phone = binding.etInputPhone.text.toString()
        if (phone.isEmpty()) {
            showPhoneEmpty("请输入手机号", needFocus)
            return false
        } else if (!isValidPhone(phone)) {
            showPhoneInvalid("手机号错误，请检查后重新输入", needFocus)
            return false
        } else {
            clearPhoneError()
        }
        return true
    }

    /**
     * Clearing the text fires both watchers as typing would. The code field is cleared first, then
     * the phone, and focus ends on the phone.
     */
    fun clearInputs() {
        resetHints()
        binding.etInputCode.setText("")
        binding.etInputPhone.setText("")
        binding.etInputPhone.requestFocus()
    }

    /**
     * Restores neutral hint colors and focus-based backgrounds on both fields and hides the error
     * line, but leaves errorType unchanged.
     */
    fun resetHints() {
        updateCodeBackground()
        binding.etInputCode.setHintTextColor(context.resources.getColor(R.color.textColor_3))
        updatePhoneBackground()
        binding.etInputPhone.setHintTextColor(context.resources.getColor(R.color.textColor_3))
        hideError()
    }

    /**
     * Cancelling here stops ticks from writing to the binding after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null) {
            timer!!.cancel()
        }
    }

    fun showErrorMessage(msg: String) {
        binding.tvErrorMsg.visibility = VISIBLE
        binding.tvErrorMsg.text = msg
    }

    /**
     * Marks the phone as empty by giving its hint the theme color after resetting both fields. The
     * error line stays hidden because resetHints hides it, and errorType is not changed.
     */
    fun showPhoneEmpty(msg: String, needFocus: Boolean) {
        resetHints()
        updatePhoneBackground()
        binding.etInputPhone.setHintTextColor(context.resources.getColor(R.color.textColor_theme))
        if (needFocus) {
            binding.etInputPhone.requestFocus()
        }
    }

    /**
     * Unlike showPhoneEmpty, this shows the message in the error line and gives the error to the
     * phone by setting errorType to 1.
     */
    fun showPhoneInvalid(msg: String, needFocus: Boolean) {
        resetHints()
        updatePhoneBackground()
        showErrorMessage(msg)
        errorType = 1
        if (needFocus) {
            binding.etInputPhone.requestFocus()
        }
    }

    fun clearPhoneError() {
        updatePhoneBackground()
        binding.etInputPhone.setHintTextColor(resources.getColor(R.color.textColor_3))
        if (errorType == 1) {
            errorType = 0
            hideError()
        }
    }

    /**
     * Mirrors showPhoneEmpty for the code field; errorType is left as it is.
     */
    fun showCodeEmpty(msg: String, needFocus: Boolean) {
        resetHints()
        updateCodeBackground()
        binding.etInputCode.setHintTextColor(context.resources.getColor(R.color.textColor_theme))
        if (needFocus) {
            binding.etInputCode.requestFocus()
        }
    }

    /**
     * Always focuses the code field, and does so before updateCodeBackground so that the focused
     * drawable is chosen.
     */
    fun showCodeInvalid(msg: String) {
        resetHints()
        binding.etInputCode.requestFocus()
        updateCodeBackground()
        showErrorMessage(msg)
        errorType = 2
    }

    fun clearCodeError() {
        updateCodeBackground()
        binding.etInputCode.setHintTextColor(resources.getColor(R.color.textColor_3))
        if (errorType == 2) {
            errorType = 0
            hideError()
        }
    }

    /**
     * Rejects only empty codes and codes shorter than 4. A longer code passes here, while update
     * clears a code error only at exactly 4 characters.
     */
    fun validateCode(needFocus: Boolean): Boolean {
        val code = binding.etInputCode.text.toString()
        if (code.isEmpty()) {
            showCodeEmpty("请输入验证码", needFocus)
            return false
        } else if (code.length < 4) {
            showCodeInvalid("验证码错误")
            return false
        } else {
            clearCodeError()
        }
        return true
    }

    /**
     * 重置发送短信验证码的UI
     */
    private fun resetSendButton() {
        // Runs after a failed send. Cancelling stops further ticks and onFinish, re-enabling lets
        // update restore the color, and because counting stays true the label becomes the resend
        // text.
        if (timer != null) {
            timer!!.cancel()
        }
        binding.tvSendCode.setEnabled(true)
        update()
    }

}
