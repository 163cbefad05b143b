/*
 * Makes a text span that opens the child-privacy agreement page, debounces taps and styles its
 * text.
 */
package app.main.ui.user

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.AppUrls
import app.util.PolicyUrls
import com.welvilia.ixdatra.user.R
import com.welvilia.ixdatra.user.js.WebActivity
import lib.app.common.util.AppContext

/**
 * The 《儿童个人信息保护协议》 link: opens the child-privacy page in the web screen, at most once
 * per 800 ms, drawn in [textColorRes] without underline.
 */
class ChildPrivacySpan : ClickableSpan() {
    var textColorRes = R.color.textColor_1

    private var lastClickTime: Long = 0
    private val clickInterval: Long = 800

    override fun onClick(v: View) {
        (v as? TextView)?.highlightColor = Color.TRANSPARENT
        val currentClickTime = System.currentTimeMillis()
        // Example: taps at 1000 and 1500 ms mean the second is ignored, since 500 ≤ 800. Only an
        // accepted tap moves lastClickTime, and the first tap always passes because the value
        // starts at 0.
        if (currentClickTime - lastClickTime > clickInterval) {
            lastClickTime = currentClickTime
            WebActivity.jumpWeb(AppUrls.getChildInfoUrl(PolicyUrls.isTest), "儿童个人信息保护协议")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is resolved through the app context on each draw, so a changed textColorRes
        // shows at the next redraw.
        ds.color = ContextCompat.getColor(AppContext.getContext(), textColorRes)
        ds.isUnderlineText = false
    }
}
