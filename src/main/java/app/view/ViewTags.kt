/*
 * Gives Java callers static access to the click-time extension property, whose storage stays in
 * app.ui.click.
 */
package app.view

import android.view.View
import app.ui.click.lastClickTime

/**
 * Reads and writes the last accepted click time that app.ui.click keeps as a tag on each view.
 * [elapsedSinceLastClick] answers `now - last click time` (a view never clicked counts 0).
 */
object ViewTags {

    @JvmStatic
    fun getLastClickTime(view: View): Long = view.lastClickTime

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.lastClickTime = time
    }

    /**
     * Example: now 1500 and a last click at 1000 give 500; the result is in whatever unit the
     * stored times use.
     */
    @JvmStatic
    fun elapsedSinceLastClick(view: View, now: Long): Long = now - view.lastClickTime

    /** A builder for a tag or key that starts with [prefix]. */
    @JvmStatic
    fun newBuilder(prefix: String?): StringBuilder = StringBuilder(prefix ?: "")
}
