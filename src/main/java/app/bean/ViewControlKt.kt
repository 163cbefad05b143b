package app.bean

import android.view.View

fun <T : View> T.control(visible: Int = View.INVISIBLE) {
    // An exception from AuditManager counts as disabled; visibility changes only when the state
    // equals 1.
    val enabled = try {
        AuditManager.getState() == 1
    } catch (e: Exception) {
        false
    }
    if (enabled) {
        setVisibility(visible)
    }
}

fun isControlEnabled(): Boolean = try {
    AuditManager.getState() == 1
} catch (e: Exception) {
    false
}

// Has no effect in this build.
fun <T : View> T.versionControl(visible: Int = View.INVISIBLE) {
}

fun isVersionControlEnabled(): Boolean = false
