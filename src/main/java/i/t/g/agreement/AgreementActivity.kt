/*
 * Shows the consent screen: two texts whose policy titles are colored, bolded and made tappable,
 * plus agree and cancel buttons that drop rapid repeat clicks. Agree records consent, then runs
 * the open onAgree hook, which tells each module in the list, logs an analytics event and ends the
 * screen with result 200. Cancel only finishes the screen. Subclasses can override onAgree,
 * notifyModules and navigateToImeChoose to change what follows consent. binding is set in onCreate
 * and must exist before any setup method runs.
 */
package i.t.g.agreement

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import app.view.ViewTags
import lib.base.module.ModuleManager
import lib.base.util.ListUtils
import app.main.common.consent.ConsentManager
import app.analytics.AnalyticsFacade
import app.analytics.ClickTracker
import app.core.BaseActivity
import app.ui.binding.RequestPermissionBinding
import i.t.g.tracking.TrackEvents
import app.main.ui.user.ChildPrivacySpan
import app.user.PrivacyClickSpan
import app.user.UserAgreementClickSpan
import app.ui.click.setLastClickTime
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ad.R

open class AgreementActivity : BaseActivity() {

    lateinit var binding: RequestPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation has to come before setupViews, because every setup step reads its views
        // through binding.
        binding = RequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        setupAgreementText()
        setupPermissionPages()
        setupButtons()
    }

    private fun setupAgreementText() {
        // The first text carries the privacy policy and user agreement titles, and the second
        // carries only the child privacy title, so each text gets its own span calls.
        val agreementText1 = SpannableString(resources.getString(com.ixrarix.dj.zhuzhu.R.string.agreementContent1))
        highlightPrivacyPolicy(agreementText1)
        highlightUserAgreement(agreementText1)
        binding.pagerPermission.agreementText.apply {
            // Link movement lets taps on the text reach the click spans set on the titles.
            movementMethod = LinkMovementMethod.getInstance()
            text = agreementText1
        }

        val agreementText2 = SpannableString(resources.getString(com.ixrarix.dj.zhuzhu.R.string.agreementContent2))
        highlightChildPrivacy(agreementText2)
        binding.pagerPermission.agreementContentText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = agreementText2
        }
    }

    private fun setupPermissionPages() {
        val permissionView = binding.pagerPermission.root
        permissionView.visibility = View.VISIBLE
    }

    private fun setupButtons() {
        val agreeButton = binding.agreeButton
        agreeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore clicks that come within 800 ms of the last one
            if (ViewTags.elapsedSinceLastClick(agreeButton, currentTimeMillis) > 800L || agreeButton is Checkable) {
                // The time is stored before acting, so a click that arrives while agreeAndContinue
                // runs is measured against this one.
                setLastClickTime(agreeButton, currentTimeMillis)
                // 点击同意按钮
                agreeAndContinue()
                ClickTracker.trackClick(it)
            }
        }

        val cancelButton = binding.cancelButton
        cancelButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The same 800 ms rule as the agree button applies here, tracked separately for this
            // view.
            if (ViewTags.elapsedSinceLastClick(cancelButton, currentTimeMillis) > 800L || cancelButton is Checkable) {
                setLastClickTime(cancelButton, currentTimeMillis)
                // 点击拒绝按钮
                finish()
                ClickTracker.trackClick(it)
            }
        }
    }

    private fun highlightUserAgreement(spanableInfo: SpannableString) {
        // 从字符串中获取关键字位置
        val ss = spanableInfo.toString()
        // Lengths count UTF-16 chars: this bracketed title is 8 chars, hence start + 8. The string
        // resource must contain the exact title; otherwise indexOf gives -1 and setSpan gets a
        // negative range.
        val start = ss.indexOf("《用户服务协议》")
        val colorForeground = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColor_theme))
        val styleSpan = StyleSpan(Typeface.BOLD)
        spanableInfo.setSpan(colorForeground, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(styleSpan, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val urlSpan = UserAgreementClickSpan()
        urlSpan.textColorRes = R.color.textColor_theme
        spanableInfo.setSpan(urlSpan, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun highlightChildPrivacy(spanableInfo: SpannableString) {
        // 从字符串中获取关键字位置
        val ss = spanableInfo.toString()
        // This bracketed title is 12 chars, both brackets included.
        val start = ss.indexOf("《儿童个人信息保护协议》")
        val colorForeground = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColor_theme))
        val styleSpan = StyleSpan(Typeface.BOLD)
        spanableInfo.setSpan(colorForeground, start, start + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(styleSpan, start, start + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val urlSpan = ChildPrivacySpan()
        urlSpan.textColorRes = R.color.textColor_theme
        spanableInfo.setSpan(urlSpan, start, start + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun highlightPrivacyPolicy(spanableInfo: SpannableString) {
        // 从字符串中获取关键字位置
        val ss = spanableInfo.toString()
        // This bracketed title is 6 chars, both brackets included.
        val start = ss.indexOf("《隐私政策》")
        val colorForeground = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColor_theme))
        val styleSpan = StyleSpan(Typeface.BOLD)
        spanableInfo.setSpan(colorForeground, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(styleSpan, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val urlSpan = PrivacyClickSpan()
        urlSpan.textColorRes = R.color.textColor_theme
        spanableInfo.setSpan(urlSpan, start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun navigateToMain() {
        // Result code 200 tells the launching screen that consent was given, before this screen
        // closes.
        setResult(200)
        finish()
    }

    open fun navigateToImeChoose() {
        // Request code 102 sends the chosen result back to this activity's onActivityResult.
        ARouter.getInstance().build("/app/ImeChooseActivity").navigation(this, 102)
    }

    open fun onAgree() {
        // Modules are told first and the event is logged next; navigateToMain closes the screen
        // last.
        notifyModules()
        AnalyticsFacade.onEvent(TrackEvents.popAgreement, TrackEvents.agree)
        navigateToMain()
    }

    open fun notifyModules() {
        val list = ModuleManager.getInstance().modules
        // Calls onAgree on each module, by index, in list order.
        for (i in 0 until ListUtils.sizeOf(list)) {
            list[i].onAgree()
        }
    }

    fun agreeAndContinue() {
        // Consent is recorded here, outside the open onAgree, so a subclass that overrides onAgree
        // cannot skip it.
        ConsentManager.agree()
        onAgree()
    }
}
