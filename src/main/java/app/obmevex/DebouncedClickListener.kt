/*
 * Wraps a click listener so taps on the target view pass at most once per interval; each accepted
 * tap updates the stored time and is tracked.
 */
package app.obmevex

import android.view.View
import android.widget.Checkable
import app.analytics.ClickTracker
import app.ui.click.getLastClickTime
import app.ui.click.setLastClickTime

class DebouncedClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Checkable targets always pass. For example, with interval 800, a last click at 1000 and
        // now at 1700, the gap is 700, so the tap is dropped.
        if (now - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(now)
            listener.onClick(target)
            ClickTracker.track(view)
        }
    }
}
