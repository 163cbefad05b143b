/*
 * Opens this app's system details page, where the user can change its permissions.
 */
package app.main.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object CommonUtils {

    /** Opens the system settings page of this app, where its permissions are granted. */
    @JvmStatic
    fun openPermissionSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        // A context that is not an activity cannot start one without a new task, so the flag is
        // added only then.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
