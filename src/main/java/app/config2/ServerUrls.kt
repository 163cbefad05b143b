/*
 * Supplies the app's server, H5 page, tutorial and video addresses through the UrlProvider
 * interface. Most getters pick a test or a production constant by the isDebug flag. The agreement,
 * privacy, child-info, user-agreement, share and tutorial-video getters return one address
 * whatever the flag, and getDownloadUrl takes no flag. The channel video getter picks by
 * ChannelFlags instead, and the agreement and share URLs carry a query string built once, when the
 * object is first initialized.
 */
package app.config2

import app.common.util.AppInfo
import app.channel.ChannelFlags
import app.config.UrlProvider
import app.core.UrlEnvironment

object ServerUrls: UrlProvider {
    /**
     * agreementUrl already ends with commonQuery, so the returned address carries the version,
     * package and channel parameters.
     */
    override fun getFillAgreementUrl(isDebug: Boolean): String = agreementUrl

    override fun getShareInfoUrl(isDebug: Boolean): String = shareInfoUrl

    /**
     * isDebug is ignored here. The flags are tested in order and the first true one wins, so if
     * usesVideoFour and usesVideoOne are both true the result is videoFourUrl, and with no flag
     * set it falls back to videoTwoUrl.
     */
    override fun getChannelVideoUrl(isDebug: Boolean): String {
        return when {
            ChannelFlags.usesVideoFour() -> videoFourUrl
            ChannelFlags.usesVideoOne() -> videoOneUrl
            ChannelFlags.usesVideoThree() || ChannelFlags.usesVideoThreeAlt() -> videoThreeUrl
            else -> videoTwoUrl
        }
    }

    override fun getLimitUrl(isDebug: Boolean): String {
        return if (isDebug) limitUrlTest else limitUrlProd
    }

    override fun getPollingUrl(isDebug: Boolean): String {
        return if (isDebug) testPollingUrl else pollingUrl
    }

    override fun getApiUrl(isDebug: Boolean): String {
        return if (isDebug) testPlayletApiUrl else playletApiUrl
    }

    override fun getUserAgreementUrl(isDebug: Boolean): String {
        return userAgreementUrl
    }

    override fun getIndexUrl(isDebug: Boolean): String {
        return if (isDebug) vipUrlTest else vipUrlProd
    }

    override fun getPayUrl(isDebug: Boolean): String {
        return if (isDebug) payUrlTest else payUrlProd
    }

    /**
     * 导航视频地址
     */
    override fun getTutorialVideoUrl(isDebug: Boolean): String {
        return bilibiliVideoUrl
    }

    override fun getNoviceTutorialUrl(isDebug: Boolean): String {
        return if (isDebug) noviceTutorialUrlTest else noviceTutorialUrlProd
    }

    override fun getOpenUrl(isDebug: Boolean): String {
        return if (isDebug) testSrfOpenUrl else srfOpenUrl
    }

    override fun getDownloadUrl(): String {
        return downloadBaseUrl
    }

    override fun getConsoleSdkUrl(isDebug: Boolean): String {
        return if (isDebug) consoleSdkUrl else consoleSdkProdUrl
    }

    override fun getPrivacyPolicyUrl(isDebug: Boolean): String {
        return privacyPolicyUrl
    }

    override fun getChildInfoUrl(isDebug: Boolean): String {
        return childInfoUrl
    }

    /**
     * getDownloadUrl returns this base address as it is, with no test variant.
     */
    const val downloadBaseUrl = "https://download.app-one.example"
    const val testSrfOpenUrl = "http://test-open.app-one.example"
    const val srfOpenUrl = "https://open.app-one.example"

    const val userAgreementUrl = "https://rule.vendor-one.example/100162/userAgreement.html"

    //隐私政策
    const val privacyPolicyUrl = "https://rule.vendor-one.example/100162/privacyPolicy.html"

    //儿童隐私保护
    const val childInfoUrl = "https://rule.vendor-one.example/100162/childinfo.html"

    // 生产H5地址
    const val vipUrlProd = "https://h5.app-one.example/h5/prod/vip.html"

    //测试H5地址
    const val vipUrlTest = "https://h5.app-one.example/h5/test/vip.html"

    // 教程文档H5地址
    const val noviceTutorialUrlTest = "https://h5.app-one.example/h5/test/noviceTutorial.html"
    const val noviceTutorialUrlProd = "https://h5.app-one.example/h5/prod/noviceTutorial.html"

    //教程视频地址
    const val bilibiliVideoUrl = "https://player.bilibili.com/player.html?bvid=BV1Rd4y1K7Zs&page=1"
    const val bilibiliVideoUrlAlt = "https://player.bilibili.com/player.html?bvid=BV1Rd4y1K7Zs&page=1"

    // 支付页面H5地址
    const val payUrlProd = "https://h5.app-one.example/h5/prod/pay.html"
    const val payUrlTest = "https://h5.app-one.example/h5/test/pay.html"

    //风控页面H5地址
    const val limitUrlProd = "https://h5.app-one.example/h5/prod/limit.html"
    const val limitUrlTest = "https://h5.app-one.example/h5/test/limit.html"

    // 系统默认视频地址
    const val videoOneUrl = "https://player.bilibili.com/player.html?bvid=BV1RY4y1u7dC"
    /**
     * The numbered video constants are reached only through getChannelVideoUrl, with videoTwoUrl
     * as its fallback.
     */
    const val videoTwoUrl = "https://player.bilibili.com/player.html?bvid=BV1nd4y1G7a8"
    const val videoThreeUrl = "https://player.bilibili.com/player.html?bvid=BV13g411Q7HE"
    const val videoFourUrl = "https://player.bilibili.com/player.html?bvid=BV1ga411V78w"

    //测试环境
    const val testPlayletApiUrl = "http://test-api.vendor-two.example/"

    //生产环境
    const val playletApiUrl = "https://api.vendor-one.example"

    const val consoleSdkUrl = "http://console-sdk-api.vendor-two.example/"

    const val consoleSdkProdUrl = "https://console-sdk-api.vendor-three.example/"

    //测试环境
    const val testPollingUrl = "http://test-polling.vendor-four.example"

    //生产环境
    const val pollingUrl = "https://polling.vendor-four.example"

    /**
     * 分享页，意见反馈通用请求参数
     */
    var commonQuery = "?v=" + System.currentTimeMillis() + "&pkgName=" + AppInfo.getPackageName() + "&channel=" + UrlEnvironment.getTestConfig(AppInfo.getChannelSource())

    /**
     * Concatenated once, when the object is initialized, from commonQuery declared above it. Later
     * changes to commonQuery reach neither this string nor shareInfoUrl, and the v parameter keeps
     * the System.currentTimeMillis() value from that moment.
     */
    var agreementUrl = "https://rule.app-one.example/app/fillAgreement.html" + commonQuery

    var shareInfoUrl = "https://rule.app-one.example/app/share-info.html" + commonQuery
}
