/*
 * Wraps Android's debug log behind several equivalent entry points that all end in Log.d.
 */
package app.common.util

import android.util.Log

/**
 * The app's debug log. Callers use it as `LogUtil.log(...)`, `LogUtil.d(...)` or through
 * `LogUtil.instance`; all of them write one debug line under the given tag.
 */
object LogUtil {

    @JvmStatic
    val instance: LogUtil
        get() = this

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        // A null tag becomes "LogUtil" and a null message becomes the text "null", so neither null
        // reaches Log.d.
        Log.d(tag ?: "LogUtil", msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        log(tag, msg)
    }
}
