/*
 * Builds a new map on every call, so callers may change it freely.
 */
package lib.app.common.util

import android.util.ArrayMap
import app.common.util.AppInfo
import app.core.UrlEnvironment
import app.login.ui.UserManager

/** The headers every request of the app carries: its package, version, channel and the signed-in user's token. */
object RequestParams {
    @JvmStatic
    fun getHeaders(): ArrayMap<String, String> = ArrayMap<String, String>().also {
        it["pkgName"] = AppInfo.getPackageName()
        it["version"] = AppInfo.versionName()
        it["channel"] = UrlEnvironment.getTestConfig(AppContext.getContext())
        // The token header is left out when no user is signed in or the user has no token.
        UserManager.getCurrentUser()?.token?.let { token -> it["token"] = token }
    }
}
