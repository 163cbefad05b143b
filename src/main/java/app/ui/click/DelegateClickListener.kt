/*
 * Throttled wrapper that forwards a click to listener with target as the view, then tracks the
 * clicked view. It does this only if more than time ms have passed since target's last accepted
 * click, or if target is Checkable.
 */
package app.ui.click

import android.view.View
import android.widget.Checkable
import app.analytics.ClickTracker

class DelegateClickListener(
    private val target: View,
    private val time: Long,
    private val listener: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = currentTimeMillis
            listener.onClick(target)
            ClickTracker.track(view)
        }
    }
}
