/*
 * Keeps one shared instance whose only check is the stored agreement from ConsentManager.
 */
package app.common.util

import app.main.common.consent.ConsentManager

/**
 * What the launch needs before it may go on: the agreement the permission screen asks for.
 * Until it is accepted, the launch shows that screen.
 */
class PermissionChecker private constructor() {

    /**
     * Read from storage on every call, so it turns true as soon as agree() has stored consent.
     */
    fun isAllGranted(): Boolean = ConsentManager.isAgreed()

    companion object {
        @JvmStatic
        val instance = PermissionChecker()
    }
}
