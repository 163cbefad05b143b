/*
 * Builds a tip dialog saying the phone number is already in use, with that phrase shown in the
 * theme color.
 */
package app.user;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.welvilia.ixdatra.user.R;

import app.ui.dialog.TipDialog;

public class PhoneInUseDialog extends TipDialog {

    public PhoneInUseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId, layoutResId);
    }

    /**
     * Like BindSuccessDialog, returns a plain TipDialog from create.
     */
    public static TipDialog createPhoneInUseDialog(Context context) {
        TipDialog dialog = TipDialog.create(context);

        SpannableString contentSpannable = new SpannableString("该手机号已被使用\n请换其他手机号登录");
        int start = contentSpannable.toString().indexOf("已被使用");
        // The fixed 4 is the length of "已被使用", which starts at index 4, so the span covers indexes
        // 4 to 8.
        int end = start + 4;
        contentSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor_theme)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(contentSpannable);
        return dialog;
    }

}
