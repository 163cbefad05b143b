/*
 * Collects a message, two button texts, one positive listener and a cancel flag, and passes none
 * of them to a dialog until show. show copies them all at once into a new TipDialog and opens it.
 * The setters may therefore run in any order, and showing the same builder again opens a fresh
 * dialog with the same settings.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * Builds a two-button confirm dialog (a {@link TipDialog} without title): the negative button
 * only closes it, the positive one runs its listener and closes it. Both spellings of each
 * setter (negative/cancel, positive/confirm) are kept for their callers.
 */
public class ConfirmDialogBuilder {
    private final Context context;
    private CharSequence message = "";
    /**
     * These defaults apply only when the text setters are never called.
     */
    private String negativeText = "取消";
    private String positiveText = "确定";
    /**
     * Null by default, and then the positive button only closes the dialog. No listener can be set
     * for the negative button.
     */
    private View.OnClickListener positiveListener;
    private boolean cancelable = true;

    private ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    public ConfirmDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String text) {
        return setNegativeText(text);
    }

    public ConfirmDialogBuilder setPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public ConfirmDialogBuilder setConfirmText(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialogBuilder setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setConfirmListener(View.OnClickListener listener) {
        return setPositiveListener(listener);
    }

    public ConfirmDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Builds and shows the dialog; a null context (a detached fragment) shows nothing. */
    public TipDialog show() {
        if (context == null) return null;
        // Negative maps to the left button and positive to the right. TipDialog's own show returns
        // the dialog, so the caller gets the open dialog back.
        return TipDialog.create(context)
                .setContent(message)
                .setLeftText(negativeText)
                .setRightText(positiveText)
                .setRightClick(positiveListener)
                .setCancelable(cancelable)
                .show();
    }
}
