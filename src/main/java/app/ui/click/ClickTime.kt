/*
 * Wraps the view's lastClickTime property in getter and setter functions.
 */
package app.ui.click

import android.view.View

/*
 * Function forms of the last-click time that ViewClick.kt keeps as a tag on the view
 * (lastClickTime), for callers that read or write it as calls.
 */

fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

/**
 * Renamed for the JVM because the extension setter above already compiles to
 * setLastClickTime(View, long).
 */
@JvmName("setLastClickTimeOf")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}
