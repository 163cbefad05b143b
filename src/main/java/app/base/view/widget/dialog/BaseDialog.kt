/*
 * Inflates the layout once, at construction, and sets it as the dialog's content before any caller
 * code runs.
 */
package app.base.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * A dialog showing one layout ([view]) in the given theme, with its window's animation style and
 * gravity settable.
 */
open class BaseDialog(context: Context, themeResId: Int, layoutResId: Int) : Dialog(context, themeResId) {

    /**
     * Inflated with no parent, so the width and height set on the XML root are not applied.
     */
    val view: View = LayoutInflater.from(context).inflate(layoutResId, null)

    init {
        setContentView(view)
    }

    fun setAnimation(styleRes: Int) {
        window?.setWindowAnimations(styleRes)
    }

    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }
}
