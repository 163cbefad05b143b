/*
 * A clickable text span that opens the privacy policy URL in WebActivity when tapped, draws its
 * text in a configurable colour without underline, and drops repeat taps that come within 800 ms
 * of the last accepted one.
 */
package app.user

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
import request.core.AppContextHolder

class PrivacyClickSpan : ClickableSpan() {
    var textColorRes = R.color.textColor_1

    override fun onClick(v: View) {
        (v as? TextView)?.let {
            // A transparent highlight stops the TextView from flashing a selection background on
            // tap.
            it.highlightColor = Color.TRANSPARENT
        }
        val currentClickTime = System.currentTimeMillis()
        // Since lastClickTime starts at 0, the first tap always passes. A tap 500 ms after an
        // accepted one fails the > 800 check and is dropped. Each span has its own timer.
        if (currentClickTime - lastClickTime > clickInterval) {
            lastClickTime = currentClickTime
            WebActivity.jumpWeb(AppUrls.getPrivacyPolicyUrl(PolicyUrls.isTest), "隐私政策")

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is looked up on every draw, so a new textColorRes shows at the next redraw.
        ds.color = ContextCompat.getColor(AppContextHolder.getContext(), textColorRes)
        ds.isUnderlineText = false
    }

    private var lastClickTime: Long = 0
    private val clickInterval: Long = 800

}
