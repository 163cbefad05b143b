/*
 * Supplies every ad-service endpoint the SDK asks for, and each getter picks a test or a
 * production address for the same path. The choice reads isTest on every call, so changing isTest
 * after construction redirects all later requests. The constructor argument only sets the starting
 * value. The class is open, so a subclass may override single getters.
 */
package ad.popup

import adsdk.net.url.UrlProvider
import android.content.Context

/**
 * 广告服务地址，isTest 为 true 时使用测试环境域名
 */
open class AdUrlConfig @JvmOverloads constructor(isDebug: Boolean = false) : UrlProvider {
    /**
     * Mutable and not cached anywhere here, so the next getter call sees a new value at once.
     */
    var isTest = isDebug // 是否是测试环境



    /**
     * Every getter here ignores context, so passing null is fine.
     */
    override fun getAdDataUrl(context: Context?): String =
        if (isTest) {
            "http://test-addata.ads.example/advertisement-cloud-api/data/adv.data" // 广告数据下发
        } else {
            "https://addata.ads.example/advertisement-cloud-api/data/adv.data"  // 广告数据下发

        }
    /**
     * Single reports and batch reports share one host and differ only in path, so moving the host
     * means changing both getters.
     */
    override fun getReportUrl(context: Context?): String =
        if (isTest) {
            "http://test-adreport.ads.example/apppubliclogs/sdkreport" // 广告数据上报
        } else {
            "https://adreport.ads.example/apppubliclogs/sdkreport" // 广告数据上报
        }
    override fun getBatchReportUrl(context: Context?): String =
        if (isTest) {
            "http://test-adreport.ads.example/apppubliclogs/sdkbatch" // 批量上报接口域名
        } else {
            "https://adreport.ads.example/apppubliclogs/sdkbatch" // 批量上报接口域名
        }
    /**
     * Declared nullable, though both branches always return an address.
     */
    override fun getTimeUrl(context: Context?): String? =
        if (isTest) {
            "http://test-adtime.ads.example/apppubliclogs/sdkgettime" // 获取服务器时间
        } else {
            "https://adtime.ads.example/apppubliclogs/sdkgettime" // 获取服务器时间
        }
    /**
     * External logs live on a logs host apart from the ad hosts, but they follow the same isTest
     * switch.
     */
    override fun getExterlogUrl(context: Context?): String =
        if (isTest) {
            "http://test-exterlog.logs.example/apppubliclogs/exterlog" // 外部日志采集接口
        } else {
            "https://exterlog.logs.example/apppubliclogs/exterlog" // 外部日志采集接口
        }
    /**
     * The portrait, sphere and user-data getters all use user hosts and switch together on isTest.
     */
    override fun getHbaseUrl(context: Context?): String =
        if (isTest) {
            "http://test-portrait.users.example/infonative/hbaselink" // 从hbase取用户画像数据
        } else {
            "https://portrait.users.example/infonative/hbaselink" // 从hbase取用户画像数据
        }
    override fun getSphereUrl(context: Context?): String =
        if (isTest) {
            "http://test-sphere.users.example/zt_userinfo/query/getUserSphereOfActivity"
        } else {
            "https://sphere.users.example/zt_userinfo/query/getUserSphereOfActivity"
        }
    override fun getAdFixUrl(context: Context?): String =
        if (isTest) {
            "http://test-adfix.ads.example/app-fix/adv/advFix.data" // 广告修复数据下发
        } else {
            "https://adfix.ads.example/app-fix/adv/advFix.data" // 广告修复数据下发
        }
    override fun getUrecUrl(context: Context?): String =
        if (isTest) {
            "http://test-userdata.users.example/querydata/query/getUserData"
        } else {
            "https://userdata.users.example/querydata/query/getUserData"
        }
    /**
     * Unlike the other endpoints, the test material URL also uses https.
     */
    override fun getMaterialUrl(context: Context?): String =
        if (isTest) {
            "https://test-material.ads.example/sdknative/appmaterial"
        } else {
            "https://material.ads.example/sdknative/appmaterial"
        }
    /**
     * Ignores isTest and returns the same value in both modes.
     */
    override fun getEmptyUrl(context: Context?): String = ""
    /**
     * The external ad config comes from its own host, separate from the ad-data host that
     * getAdDataUrl uses.
     */
    override fun getAdConfigUrl(context: Context?): String =
        if (isTest) {
            "http://test-adconfig.ads.example/external-adv-cloud-api/config/adv.config" // 外部广告配置
        } else {
            "https://adconfig.ads.example/external-adv-cloud-api/config/adv.config" // 外部广告配置
        }

    /**
     * App list reports follow the same isTest switch on a host of their own.
     */
    override fun getAppListUrl(context: Context?): String =
        if (isTest) {
            "http://test-applist.ads.example/applist/applist.report"
        } else {
            "https://applist.ads.example/applist/applist.report"
        }

    /**
     * Shares the adfix host with getAdFixUrl, so a host change there should be mirrored here.
     */
    override fun getAreaCodeUrl(context: Context?): String {
        return  if (isTest) {
            "http://test-adfix.ads.example/app-fix/adv/areaCode.data"
        } else {
            "https://adfix.ads.example/app-fix/adv/areaCode.data"
        }
    }

}
