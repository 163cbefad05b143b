/*
 * Builds a tip dialog telling the user a phone number is now bound, with the number and its
 * trailing comma shown in the theme color.
 */
package app.user;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.welvilia.ixdatra.user.R;

import app.ui.dialog.TipDialog;

public class BindSuccessDialog extends TipDialog {

    public BindSuccessDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId, layoutResId);
    }

    /**
     * Returns the dialog from TipDialog.create, not an instance of this class.
     */
    public static TipDialog createBindSuccessDialog(Context context, String phone) {
        TipDialog dialog = TipDialog.create(context);

        String title = "您已成功绑定手机" + phone + ",\n可以在不同设备上登录";
        SpannableString contentSpannable = new SpannableString(title);
        String highLight = phone + ",";

        // The highlight comes right after the eight-character prefix; for phone "12345" the
        // highlight "12345," spans indexes 8 to 14.
        int start = contentSpannable.toString().indexOf(highLight);
        int end = start + highLight.length();
        contentSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor_theme)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(contentSpannable);

        return dialog;
    }
}
