/*
 * Builds a TipDialog with fixed cancel-account texts, where the right button is the confirm action
 * wired to the caller's listener.
 */
package app.core.drama.dialog;

import android.content.Context;
import android.view.View;

import com.ixrarix.dj.zhuzhu.R;

import app.ui.dialog.TipDialog;

/**
 * Asks before the account is cancelled ("注销帐号"). Only the confirm button runs the listener;
 * the other button just closes the dialog.
 */
public class CancelAccountDialog extends TipDialog {

    public CancelAccountDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId, layoutResId);
        setTitle("注销帐号");
        setContent("注销后，帐号的全部信息将被清除且无法恢复，确定要注销吗？");
        setLeftText("取消");
        setRightText("确认注销");
    }

    public static CancelAccountDialog create(Context context) {
        // The default factory, using the app's default dialog theme and the shared tip layout.
        return new CancelAccountDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_tip);
    }

    public CancelAccountDialog setOnConfirmListener(View.OnClickListener listener) {
        setRightClick(listener);
        // Returns itself so create(...).setOnConfirmListener(...) can be chained before show.
        return this;
    }
}
