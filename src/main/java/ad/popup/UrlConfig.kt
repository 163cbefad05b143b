/*
 * Holds base URLs for ten backend endpoints as compile-time constants. Each endpoint has a pair: a
 * TEST_-prefixed value on a test- host, and a production value with the same name minus the
 * prefix. The hosts sit under three domains. The pairing exists only by name: nothing in this
 * object picks one side of a pair, so that choice is left to whatever reads these constants.
 */
package ad.popup

object UrlConfig {

    const val TEST_UREC_URL: String = "http://test-urec.service-one.example"
    const val UREC_URL: String = "https://urec.service-one.example"
    const val TEST_ADCTRL_PRE_URL: String = "http://test-adctrlpre.service-one.example"
    const val ADCTRL_PRE_URL: String = "https://adctrlpre.service-one.example"
    const val TEST_HISPOS_URL: String = "http://test-hispos.service-one.example"
    const val HISPOS_URL: String = "https://hispos.service-one.example"
    /**
     * This pair and the user portrait pair live on the second domain, while the exterlog and
     * ad-control ext pairs use the third.
     */
    const val TEST_NATIVE_SDK_URL: String = "https://test-nativesdk.service-two.example"
    const val NATIVE_SDK_URL: String = "https://nativesdk.service-two.example"
    const val TEST_ADVSDK_REPORT_URL: String = "http://test-advsdkreport.service-one.example"
    const val ADVSDK_REPORT_URL: String = "https://advsdkreport.service-one.example"
    const val TEST_USER_PORTRAIT_URL: String = "http://test-userportrait.service-two.example"
    const val USER_PORTRAIT_URL: String = "https://userportrait.service-two.example"
    const val TEST_ADCTRL_BSC_URL: String = "http://test-adctrlbsc.service-one.example"
    const val ADCTRL_BSC_URL: String = "https://adctrlbsc.service-one.example"
    const val TEST_APLIST_URL: String = "http://test-aplist.service-one.example"
    const val APLIST_URL: String = "https://aplist.service-one.example"
    const val TEST_EXTERLOG_URL: String = "http://test-exterlog.service-three.example"
    const val EXTERLOG_URL: String = "https://exterlog.service-three.example"
    const val TEST_ADCTRL_EXT_URL: String = "http://test-adctrlext.service-three.example"
    const val ADCTRL_EXT_URL: String = "https://adctrlext.service-three.example"
}
