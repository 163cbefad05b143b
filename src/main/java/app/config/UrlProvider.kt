/*
 * Declares one getter per app URL, each taking the debug flag except the download base. AppUrls
 * implements it with built-in defaults and routes every call to a registered implementation first,
 * so an implementation answers every getter itself.
 */
package app.config

/**
 * Supplies the app's URLs; a registered implementation replaces the defaults in [AppUrls].
 */
interface UrlProvider {
    fun getLimitUrl(isDebug: Boolean): String
    fun getPollingUrl(isDebug: Boolean): String
    fun getApiUrl(isDebug: Boolean): String
    fun getUserAgreementUrl(isDebug: Boolean): String
    fun getIndexUrl(isDebug: Boolean): String
    fun getPayUrl(isDebug: Boolean): String
    fun getTutorialVideoUrl(isDebug: Boolean): String
    fun getFillAgreementUrl(isDebug: Boolean): String
    fun getNoviceTutorialUrl(isDebug: Boolean): String
    fun getOpenUrl(isDebug: Boolean): String
    fun getDownloadUrl(): String
    fun getShareInfoUrl(isDebug: Boolean): String
    fun getConsoleSdkUrl(isDebug: Boolean): String
    fun getPrivacyPolicyUrl(isDebug: Boolean): String
    fun getChildInfoUrl(isDebug: Boolean): String
    fun getChannelVideoUrl(isDebug: Boolean): String
}
