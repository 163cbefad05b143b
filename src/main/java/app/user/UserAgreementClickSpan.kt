/*
 * A clickable text span that opens the user agreement URL in BaseCommonWebActivity, colours its
 * text from textColorRes without underline, and ignores taps that come 800 ms or less after the
 * last accepted one.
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
import com.welvilia.ixdatra.user.js.BaseCommonWebActivity
import request.core.AppContextHolder

class UserAgreementClickSpan : ClickableSpan() {

    var textColorRes = R.color.textColor_1
    override fun onClick(v: View) {
        (v as? TextView)?.let {
            // Clearing the highlight colour stops the tapped TextView from showing a coloured
            // press background.
            it.highlightColor = Color.TRANSPARENT
        }
        val currentClickTime = System.currentTimeMillis()
        // Acceptance is measured from the last accepted tap, not the last tap. With an accepted
        // tap at t=1000, a tap at 1700 is dropped and one at 1900 opens the page.
        if (currentClickTime - lastClickTime > clickInterval) {
            lastClickTime = currentClickTime
            BaseCommonWebActivity.jumpWeb(AppUrls.getUserAgreementUrl(PolicyUrls.isTest), "用户协议")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The context comes from AppContextHolder rather than the view, so textColorRes must
        // resolve there.
        ds.color = ContextCompat.getColor(AppContextHolder.getContext(), textColorRes)
        ds.isUnderlineText = false
    }

    private var lastClickTime: Long = 0
    private val clickInterval: Long = 800
}
