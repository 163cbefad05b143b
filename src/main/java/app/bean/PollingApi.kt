/*
 * Builds the polling request sent to the backend and declares its endpoint. Each call to
 * requestPollingData evaluates its default arguments again: cpUrl from getPollingUrl, and cpData
 * from encodeCommonParams, which reads ClientParams at that moment. The response is parsed as
 * PollingDataType, which wraps PollingData. buildCommonParams separately assembles a flat map of
 * device and app parameters.
 */
package app.bean

import android.text.TextUtils
import android.util.ArrayMap
import app.common.ClientParams
import lib.app.common.util.DeviceInfo
import app.config.AppUrls
import app.net.ApiResponse
import app.user.SplashTracker
import request.core.ApiRequest
import request.core.ApiService
import request.core.AppContextHolder
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import com.google.gson.Gson
import com.welvilia.sdk.network.ReCodeUtils
import com.xm.xmcommon.XMParam

/**
 * 轮询配置接口。
 */
interface PollingApi : ApiService {
    companion object {

        const val testHost = "http://test.service.example"
        const val prodHost = "https://service.example"

        /**
         * Later puts replace earlier ones for the same key. The XMParam maps therefore override
         * the four device fields, and the srcqid branch overrides both of them. If any step
         * throws, the trace is printed and the map is returned with only the entries added before
         * the failure.
         */
        fun buildCommonParams(): ArrayMap<String, String> {
            return ArrayMap<String, String>().apply {
                try {
                    val appParams = XMParam.getAppCommonParamMap()
                    val secondParams = XMParam.getSecondAppCommonParamMap()

                    put("oslevel", DeviceInfo.level().toString())
                    put("brandosname", DeviceInfo.brandOsName())
                    put("brandosversion", DeviceInfo.brandOsVersion())
                    put("target_version", AppContextHolder.getContext().applicationInfo.targetSdkVersion.toString())

                    putAll(appParams)
                    putAll(secondParams)

                    val srcqid = XMParam.getSrcqid()
                    // When srcqid is null or empty, srcqid and srcplat are both set to the literal
                    // text "null", so those keys are always present in that case.
                    if (srcqid == null || TextUtils.isEmpty(srcqid)) {
                        val nullValue = "null"
                        put("srcqid", nullValue)
                        put("srcplat", nullValue)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        fun encodeCommonParams(): String {
            // The common params are serialized to JSON first, and that JSON text is then encoded
            // with flag 0. The result is sent as cpData.
            val payload = Gson().toJson(ClientParams.instance().commonParams())
            return ReCodeUtils.encode(payload, 0)
        }

        fun getPollingUrl(): String {
            // The base URL depends on whether the splash tracker was initialised in test mode. The
            // fixed path is then appended to it.
            val baseUrl = AppUrls.getPollingUrl(SplashTracker.instance.isTestInit)
            return "${baseUrl}/app-control/polling.config"
        }

        fun getFeatureSwitches(): String {
            return "app_audit|skin_manage|android_software_update|menu_manage|vip_pop|new_free_pop|new_try_time|new_adv_boot|home_page|lock_pop|keyboard_ad|stay_pop|user_set"
        }
    }

    @HOSTURL(domain = "polling")
    @POST(
        uri = "/?service=App.SubControl.CommonPolling",
        dataType = PollingDataType::class
    )
    /**
     * The default values are Kotlin default arguments, so they are computed at each call. Callers
     * normally pass only the observer.
     */
    fun requestPollingData(
        @Param("cpUrl") cpUrl: String? = getPollingUrl(),
        @Param("cpData") cpData: String? = encodeCommonParams(),
        observer: ApiRequest.ApiCallback?
    ): ApiRequest

    class PollingDataType : ApiResponse<PollingData>()
}
