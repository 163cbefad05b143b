/*
 * Works only on the activity's window flags and on system dimension resources; nothing is kept
 * between calls.
 */
package com.welvilia.common.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status and navigation bar helpers.
 */
object StatusBarUtil {

    /** Mode for [setStatusBarMode]: the stock Android (6.0+) light status bar flag. */
    const val MODE_ANDROID_M = 3

    /** Colours the status bar of [activity] with [color]. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        // The translucent flag must be off and the bar-background flag on for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Applies to this activity's window only; every other activity needs its own call.
        window.statusBarColor = color
    }

    /**
     * Dark status bar icons when [dark] is true, light ones otherwise. Only [MODE_ANDROID_M] is
     * supported; it needs Android 6.0. Returns whether the mode was applied.
     */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: Int, dark: Boolean): Boolean {
        // Any other mode, or an older system, changes nothing and returns false.
        if (mode != MODE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val decor = activity.window.decorView
        // Only the light-status-bar bit changes; the other flags already set are kept.
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    /** A system dimension in pixels, 0 when the system does not define it. */
    private fun dimen(context: Context, name: String): Int {
        // The name is looked up in the android package on every call, so the size follows the
        // current configuration's resources.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
