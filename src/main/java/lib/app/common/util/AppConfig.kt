/*
 * Reads the debuggable flag again on each access; it needs AppContext.init first, or the lateinit
 * context throws.
 */
package lib.app.common.util

import android.content.pm.ApplicationInfo

object AppConfig {
    /** True for a debuggable build (the manifest's `android:debuggable`). */
    @JvmStatic
    val isDebug: Boolean
        get() = AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
