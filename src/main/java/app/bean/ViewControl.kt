/*
 * Gates view visibility, and a yes/no check, on whether AuditManager reports STATE_ENABLED. Both
 * functions ask AuditManager again on every call. The version-control pair always does nothing and
 * reports false.
 */
package app.bean

import android.view.View

fun <T : View> T.control(visible: Int = View.INVISIBLE) {
    // An exception from AuditManager counts as disabled; visibility changes only when the state
    // is STATE_ENABLED.
    val enabled = try {
        AuditManager.getState() == AuditManager.STATE_ENABLED
    } catch (e: Exception) {
        false
    }
    if (enabled) {
        setVisibility(visible)
    }
}

/**
 * Uses the same check as control, so a view changes visibility exactly when this returns true.
 */
fun isControlEnabled(): Boolean = try {
    AuditManager.getState() == AuditManager.STATE_ENABLED
} catch (e: Exception) {
    false
}

// Has no effect in this build.
fun <T : View> T.versionControl(visible: Int = View.INVISIBLE) {
}

fun isVersionControlEnabled(): Boolean = false
