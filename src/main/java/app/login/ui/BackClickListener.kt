/*
 * Debounced back-button handler: a click runs the activity's back action and is tracked only when
 * the timestamp stored in the target's tags is older than interval.
 */
package app.login.ui

import android.view.View
import android.widget.Checkable
import app.analytics.ClickTracker
import app.view.ViewTags

class BackClickListener(private val target: View, private val interval: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = ViewTags.getLastClickTime(target)
        val clickTime = System.currentTimeMillis() // 得到当前系统时间
        // Checkable targets skip the debounce. Example: with interval 800 and the last click at
        // 1000, a click at 1500 is ignored and one at 1900 passes.
        if (clickTime - lastClickTime > interval || target is Checkable) {
            ViewTags.setLastClickTime(target, clickTime)
            activity.onBackPressed()
            ClickTracker.track(view)
        }
    }
}
