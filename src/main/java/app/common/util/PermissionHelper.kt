/*
 * Logs a refused storage permission and lets the launch continue; nothing else is done.
 */
package app.common.util

/** Handles the outcomes of the launch's runtime permission request. */
object PermissionHelper {

    /** The storage permission was refused: the launch goes on without it, which is logged. */
    @JvmStatic
    fun onStorageDenied() {
        LogUtil.log("Permission", "存储权限被拒绝")
    }
}
