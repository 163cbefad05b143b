package app.view

import android.view.View
import app.ui.click.lastClickTime

/**
 * Reads and writes the last accepted click time that app.ui.click keeps as a tag on each view.
 * The elapsed-time forms all answer `now - last click time` (a view never clicked counts 0).
 */
object ViewTags {

    @JvmStatic
    fun getLastClickTime(view: View): Long = view.lastClickTime

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.lastClickTime = time
    }

    @JvmStatic
    fun elapsedSinceLastClick(view: View, now: Long): Long = now - view.lastClickTime

    @JvmStatic
    fun elapsedSinceClick(view: View, now: Long): Long = elapsedSinceLastClick(view, now)

    @JvmStatic
    fun sinceLastClick(view: View, now: Long): Long = elapsedSinceLastClick(view, now)

    @JvmStatic
    fun getTime(view: View, now: Long): Long = elapsedSinceLastClick(view, now)

    @JvmStatic
    fun getLastClickTag(view: View, now: Long): Long = elapsedSinceLastClick(view, now)

    /** A builder for a tag or key that starts with [prefix]. */
    @JvmStatic
    fun newBuilder(prefix: String?): StringBuilder = StringBuilder(prefix ?: "")
}
