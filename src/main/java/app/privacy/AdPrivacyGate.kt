/*
 * Asks ConsentManager on every call and caches nothing, so no stored answer is kept here.
 */
package app.privacy

import app.main.common.consent.ConsentManager

/**
 * Whether the ad SDKs may work with the user's data: only once the privacy agreement is accepted.
 */
object AdPrivacyGate {
    @JvmStatic
    fun isAllowed(): Boolean = ConsentManager.isAgreed()
}
