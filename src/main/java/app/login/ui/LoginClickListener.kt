/*
 * Debounced login-button handler that checks the activity's phone, then code, then agreement,
 * stopping at the first failure. It marks the failing field and sets policyState: 1 for phone, 2
 * for code, 3 for agreement. login runs only when all checks pass and the checkbox is selected.
 * Every click past the debounce is tracked, whatever the outcome.
 */
package app.login.ui

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import app.analytics.ClickTracker
import app.view.ViewTags

class LoginClickListener(private val target: View, private val interval: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = ViewTags.getLastClickTime(target)
        val clickTime = System.currentTimeMillis() // 得到当前系统时间
        if (clickTime - lastClickTime > interval || target is Checkable) {
            ViewTags.setLastClickTime(target, clickTime)
            if (TextUtils.isEmpty(activity.phone)) {
                activity.binding.smsCodeWidget.showPhoneEmpty("请输入手机号", true)
                activity.policyState = 1
            } else if (!PhoneValidator.isValid(activity.phone)) {
                activity.binding.smsCodeWidget.showPhoneInvalid("手机号错误，请检查后重新输入", true)
                activity.policyState = 1
            } else if (TextUtils.isEmpty(activity.code)) {
                activity.binding.smsCodeWidget.showCodeEmpty("请输入验证码", true)
                activity.policyState = 2
            } else if (activity.code.length < 4) {
                activity.binding.smsCodeWidget.showCodeInvalid("验证码错误")
                activity.policyState = 2
            } else if (activity.binding.checkBox.isSelected) {
                activity.login(activity.phone, activity.code)
            } else {
                activity.binding.tvPolicyTip.visibility = View.VISIBLE
                activity.policyState = 3
            }
            ClickTracker.track(view)
        }
    }
}
