/*
 * Wraps a platform Dialog whose content comes from a layout holding four text views under fixed
 * ids: title, content, left and right. The constructor wires both buttons once. After that, the
 * setters only fill texts, replace the stored listeners or forward flags to the Dialog, so they
 * work before or after show. create picks the default theme and tip layout, and show and dismiss
 * pass straight through to the Dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixrarix.dj.zhuzhu.R;

/**
 * A tip dialog with an optional title, a content text and one or two buttons (left = negative,
 * right = positive). Either button runs its listener, then closes the dialog. The setters
 * return this dialog for chaining; each has a short alias (title, negativeText, ...) for the
 * callers that chain in that form.
 */
public class TipDialog {
    /**
     * Protected so subclasses can reach the wrapped dialog; getDialog also hands it out.
     */
    protected final Dialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftView;
    private final TextView rightView;
    /**
     * These are read when a button is tapped, not when it is wired, so a listener set after the
     * dialog opens still runs. A null listener means the tap only closes the dialog.
     */
    private View.OnClickListener leftClick;
    private View.OnClickListener rightClick;

    public TipDialog(Context context, int themeResId, int layoutResId) {
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(layoutResId);
        titleView = dialog.findViewById(R.id.tv_tip_title);
        contentView = dialog.findViewById(R.id.tv_tip_content);
        // findViewById returns null for an id the layout lacks, so a layout without tv_tip_left or
        // tv_tip_right makes the setOnClickListener calls below throw.
        leftView = dialog.findViewById(R.id.tv_tip_left);
        rightView = dialog.findViewById(R.id.tv_tip_right);
        // The listener runs before dismiss, so it still sees the dialog showing; a dismiss
        // listener fires after it.
        leftView.setOnClickListener(v -> {
            if (leftClick != null) leftClick.onClick(v);
            dismiss();
        });
        rightView.setOnClickListener(v -> {
            if (rightClick != null) rightClick.onClick(v);
            dismiss();
        });
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_tip);
    }

    public TipDialog setTitle(String title) {
        titleView.setText(title);
        // This is the only place the title is made visible. If setTitle is never called, the title
        // keeps the visibility set in the layout.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public TipDialog title(String title) {
        return setTitle(title);
    }

    public TipDialog setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public TipDialog setLeftText(String text) {
        leftView.setText(text);
        return this;
    }

    public TipDialog negativeText(String text) {
        return setLeftText(text);
    }

    public TipDialog setLeftClick(View.OnClickListener listener) {
        leftClick = listener;
        return this;
    }

    public TipDialog onNegativeClick(View.OnClickListener listener) {
        return setLeftClick(listener);
    }

    public TipDialog setRightText(String text) {
        rightView.setText(text);
        return this;
    }

    public TipDialog positiveText(String text) {
        return setRightText(text);
    }

    public TipDialog setRightClick(View.OnClickListener listener) {
        rightClick = listener;
        return this;
    }

    public TipDialog onPositiveClick(View.OnClickListener listener) {
        return setRightClick(listener);
    }

    /** Hides the left button, leaving the right one alone. */
    public TipDialog setSingleButton() {
        // GONE rather than INVISIBLE, so the hidden left button takes no room in the row.
        leftView.setVisibility(View.GONE);
        return this;
    }

    public TipDialog singleButton() {
        return setSingleButton();
    }

    public TipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TipDialog cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public TipDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public TipDialog onDismiss(DialogInterface.OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TipDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
