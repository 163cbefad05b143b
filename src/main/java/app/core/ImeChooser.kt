/*
 * Opens the app's ImeChooseActivity through an immutable PendingIntent, but only while a volatile
 * enabled flag is set. The flag is written by setEnabled or the synchronized setEnabledSync and
 * read by isEnabled and launchImeChooser.
 */
package app.core

import android.app.PendingIntent
import android.content.Intent
import app.common.util.AppInfo

object ImeChooser {

    @Volatile
    private var enabled: Boolean = false

    val isEnabled: Boolean get() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @Synchronized
    fun setEnabledSync(flag: Boolean) {
        enabled = flag
    }

    @Synchronized
    fun launchImeChooser() {
        if (!enabled) {
            return
        }
        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClassName(
                    AppInfo.instance.context(),
                    AppInfo.instance.packageName() + ".ImeChooseActivity"
            )
        }
        try {
            // Request code 0 with an equal intent lets the system hand back the same PendingIntent
            // on every call.
            val pendingIntent = PendingIntent.getActivity(
                    AppInfo.instance.context(),
                    0,
                    intent,
                    // Android 12+ refuses a PendingIntent that is neither mutable nor immutable.
                    PendingIntent.FLAG_IMMUTABLE
            )
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }
}
