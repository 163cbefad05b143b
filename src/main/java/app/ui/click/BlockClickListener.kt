/*
 * Throttles clicks. It runs block on the target and then reports the clicked view to ClickTracker,
 * but only when more than time ms have passed since the target's last accepted click. Checkable
 * targets are never throttled.
 */
package app.ui.click

import android.view.View
import android.widget.Checkable
import app.analytics.ClickTracker

class BlockClickListener<T : View>(
    private val target: T,
    private val time: Long,
    private val block: (T) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = currentTimeMillis
            block(target)
            ClickTracker.track(view)
        }
    }
}
