/*
 * Supplies the app's agreement, H5, video, API, polling, console SDK, open and download addresses.
 * Each getter first asks the delegate set through registerDelegate or setDelegate and returns its
 * answer; only when no delegate is set does it fall back to the constants here. Some getters pick
 * a test or production constant by isDebug. Others return one constant either way, and the channel
 * video follows build channel flags. The delegate is a single shared field, so the last call that
 * sets it decides every URL.
 */
package app.config

import app.channel.ChannelFlags

/**
 * Default H5/API URLs; each one can be overridden by a registered [UrlProvider].
 */
@Suppress("unused")
object AppUrls : UrlProvider {
    // When set, supplies every URL instead of the defaults below
    private var delegate: UrlProvider? = null

    /**
     * Returns the provider that was set last, or null while the built-in constants are in use.
     */
    fun getDelegate(): UrlProvider? {
        return delegate
    }

    /**
     * Replaces any earlier delegate; from then on every getter returns this provider's answers.
     */
    fun registerDelegate(p: UrlProvider) {
        delegate = p
    }

    /**
     * Passing null clears the delegate, so each getter goes back to the constants below.
     */
    fun setDelegate(provider: UrlProvider?) {
        delegate = provider
    }

    // Agreement pages
    const val userAgreementUrl = "https://rule.inputapp.example/legal/userAgreement.html"
    const val privacyPolicyUrl = "https://rule.inputapp.example/legal/privacyPolicy.html"
    const val childInfoUrl = "https://rule.inputapp.example/legal/childinfo.html"
    const val shareInfoUrl = "https://rule.inputapp.example/legal/share-info.html"
    const val fillAgreementUrl = "https://rule.inputapp.example/legal/fillAgreement.html"

    // H5 pages and tutorial videos
    const val indexUrlProd: String = "https://h5.inputapp.example/h5/prod/index.html"
    const val indexUrlTest: String = "https://h5.inputapp.example/h5/test/index.html"
    const val noviceTutorialUrlTest = "https://h5.inputapp.example/h5/test/noviceTutorial.html"
    const val noviceTutorialUrlProd = "https://h5.inputapp.example/h5/prod/noviceTutorial.html"
    const val tutorialVideoUrl = "https://player.bilibili.com/player.html?bvid=BV1Rd4y1K7Zs&page=1"
    const val demoVideoUrl = "https://player.bilibili.com/player.html?bvid=BV1Rd4y1K7Zs&page=1"
    const val payUrlProd = "https://h5-cert.payhost.example/h5/prod/pay.html"
    const val payUrlTest = "http://h5-cert.payhost.example/h5/test/pay.html"

    const val limitUrlProd: String = "https://h5.inputapp.example/h5/prod/limit.html"
    const val limitUrlTest: String = "https://h5.inputapp.example/h5/test/limit.html"

    /**
     * getChannelVideoUrl chooses among these four according to the build's channel flags.
     */
    const val channelVideoUrlOne = "https://player.bilibili.com/player.html?bvid=BV1RY4y1u7dC"
    const val channelVideoUrlTwo = "https://player.bilibili.com/player.html?bvid=BV1nd4y1G7a8"
    const val channelVideoUrlThree = "https://player.bilibili.com/player.html?bvid=BV13g411Q7HE"
    const val channelVideoUrlFour = "https://player.bilibili.com/player.html?bvid=BV1ga411V78w"

    // API base
    const val apiUrlTest = "http://test-api.playlet.partner-one.example"
    const val apiUrlProd = "https://api-playlet.partner-two.example"

    // Console SDK API base
    const val consoleSdkUrlTest = "http://console-sdk-api.partner-one.example/"
    const val consoleSdkUrlProd = "https://console-sdk-api.partner-four.example/"

    // Polling base
    const val pollingUrlTest = "http://test-polling.partner-three.example"
    const val pollingUrlProd = "https://polling.partner-three.example"

    // Open hosts
    const val DOWNLOAD_TEST_URL = "http://test-open.inputapp.example"
    const val OPEN_URL = "https://open.inputapp.example"

    // Download base
    const val DOWNLOAD_BASE_URL = "https://download.inputapp.example"

    /**
     * With no delegate, isDebug true gives limitUrlTest and false gives limitUrlProd; a delegate's
     * result is returned unchanged for either flag.
     */
    override fun getLimitUrl(isDebug: Boolean): String {
        return delegate?.getLimitUrl(isDebug) ?: if (isDebug) limitUrlTest else limitUrlProd
    }

    override fun getPollingUrl(isDebug: Boolean): String {
        return delegate?.getPollingUrl(isDebug) ?: if (isDebug) pollingUrlTest else pollingUrlProd
    }

    override fun getApiUrl(isDebug: Boolean): String {
        return delegate?.getApiUrl(isDebug) ?: if (isDebug) apiUrlTest else apiUrlProd
    }

    /**
     * When no delegate is set, isDebug is ignored and the single agreement page is returned; the
     * flag is still passed on so a delegate may choose by it.
     */
    override fun getUserAgreementUrl(isDebug: Boolean): String {
        return delegate?.getUserAgreementUrl(isDebug) ?: userAgreementUrl
    }

    override fun getIndexUrl(isDebug: Boolean): String {
        return delegate?.getIndexUrl(isDebug) ?: if (isDebug) indexUrlTest else indexUrlProd
    }

    override fun getPayUrl(isDebug: Boolean): String {
        return delegate?.getPayUrl(isDebug) ?: if (isDebug) payUrlTest else payUrlProd
    }

    override fun getTutorialVideoUrl(isDebug: Boolean): String {
        return delegate?.getTutorialVideoUrl(isDebug) ?: tutorialVideoUrl
    }

    override fun getFillAgreementUrl(isDebug: Boolean): String {
        return delegate?.getFillAgreementUrl(isDebug) ?: fillAgreementUrl
    }

    override fun getNoviceTutorialUrl(isDebug: Boolean): String {
        return delegate?.getNoviceTutorialUrl(isDebug) ?: if (isDebug) {
            noviceTutorialUrlTest
        } else {
            noviceTutorialUrlProd
        }
    }

    override fun getOpenUrl(isDebug: Boolean): String {
        return delegate?.getOpenUrl(isDebug) ?: if (isDebug) DOWNLOAD_TEST_URL else OPEN_URL
    }

    /**
     * Takes no debug flag, so both the delegate and the fallback give one download base for every
     * build.
     */
    override fun getDownloadUrl(): String {
        return delegate?.getDownloadUrl() ?: DOWNLOAD_BASE_URL
    }

    override fun getShareInfoUrl(isDebug: Boolean): String {
        return delegate?.getShareInfoUrl(isDebug) ?: shareInfoUrl
    }

    override fun getConsoleSdkUrl(isDebug: Boolean): String {
        return delegate?.getConsoleSdkUrl(isDebug) ?: if (isDebug) consoleSdkUrlTest else consoleSdkUrlProd
    }

    override fun getPrivacyPolicyUrl(isDebug: Boolean): String {
        return delegate?.getPrivacyPolicyUrl(isDebug) ?: privacyPolicyUrl
    }

    override fun getChildInfoUrl(isDebug: Boolean): String {
        return delegate?.getChildInfoUrl(isDebug) ?: childInfoUrl
    }

    override fun getChannelVideoUrl(isDebug: Boolean): String {
        // The video depends on the build channel
        return delegate?.getChannelVideoUrl(isDebug) ?: when {
            // The checks run in order, so the first match wins: the four-channel check comes
            // before the one-channel check, and the second video is used only when neither
            // third-channel flag holds. For example, a build for which every flag check returns
            // false gets channelVideoUrlTwo.
            ChannelFlags.isVideoFourChannel() -> channelVideoUrlFour
            ChannelFlags.isVideoOneChannel() -> channelVideoUrlOne
            !ChannelFlags.isVideoThreeChannel() && !ChannelFlags.isVideoThreeExtraChannel() -> channelVideoUrlTwo
            else -> channelVideoUrlThree
        }
    }
}
