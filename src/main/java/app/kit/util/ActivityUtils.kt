/*
 * Finds the Activity behind a context by unwrapping it, and forwards a liveness check.
 */
package app.kit.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.util.isActivityAlive

object ActivityUtils {

    /** True when [activity] can still be used (see app.util.isActivityAlive). */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

    /** The Activity behind [context], unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            // A theme wrapper around an activity yields the activity. An application context ends
            // in a base that is not a wrapper and yields null.
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }
}
