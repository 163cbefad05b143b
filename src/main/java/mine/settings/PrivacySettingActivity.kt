/*
 * Shows a privacy settings screen with four rows: three open web pages for the privacy policy, the
 * user agreement and the child information protection text, and one routes to the ad settings
 * screen through ARouter. onCreate assigns the view binding first because every listener reads its
 * row from it. All four rows share one click pattern: compare the current time with the row's
 * lastClickTime, store the new time, navigate, then report the click to ClickTracker.
 */
package mine.settings

import android.os.Bundle
import android.widget.Checkable
import app.analytics.ClickTracker
import app.config.AppUrls
import app.picker.TitleBarActivity
import app.ui.click.lastClickTime
import app.util.PolicyUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.user.js.WebActivity
import app.ui.binding.ActivityPrivateSettingBinding

open class PrivacySettingActivity : TitleBarActivity() {
    private lateinit var binding: ActivityPrivateSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "隐私设置"
        // Each item ignores repeated clicks within 800 ms unless it is checkable
        val privacyPolicy = binding.privacyPolicy
        privacyPolicy.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, if the last accepted click was at 1000 ms, a tap at 1700 ms gives 700,
            // which is not above 800, so it is dropped. A tap at 1900 ms gives 900 and goes
            // through.
            if (currentTimeMillis - privacyPolicy.lastClickTime > 800L || privacyPolicy is Checkable) {
                // The time is stored only for accepted clicks, so dropped taps do not push the 800
                // ms window forward.
                privacyPolicy.lastClickTime = currentTimeMillis
                // PolicyUrls.isTest is passed to the URL getter, so which page loads depends on
                // that flag. The Chinese string is the page title.
                WebActivity.jumpWeb(AppUrls.getPrivacyPolicyUrl(PolicyUrls.isTest), "隐私政策")
                // Tracking runs only after a click is accepted, so throttled taps are never
                // reported.
                ClickTracker.trackViewClick(it)
            }
        }

        val userAgreement = binding.userAgreement
        userAgreement.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - userAgreement.lastClickTime > 800L || userAgreement is Checkable) {
                userAgreement.lastClickTime = currentTimeMillis
                WebActivity.jumpWeb(AppUrls.getUserAgreementUrl(PolicyUrls.isTest), "用户协议")
                ClickTracker.trackViewClick(it)
            }
        }

        val childProtection = binding.childProtection
        childProtection.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - childProtection.lastClickTime > 800L || childProtection is Checkable) {
                childProtection.lastClickTime = currentTimeMillis
                WebActivity.jumpWeb(AppUrls.getChildInfoUrl(PolicyUrls.isTest), "儿童信息保护协议")
                ClickTracker.trackViewClick(it)
            }
        }

        val adSetting = binding.adSetting
        adSetting.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - adSetting.lastClickTime > 800L || adSetting is Checkable) {
                adSetting.lastClickTime = currentTimeMillis
                // This row uses an ARouter path string instead of WebActivity. The path has to
                // match the route registered for the ad settings screen.
                ARouter.getInstance().build("/mine/AdSettingActivity").navigation()
                ClickTracker.trackViewClick(it)
            }
        }
    }
}
