/*
 * Stores the personalised-ads switch in MMKV under one key and applies it to three ad SDKs. The
 * switch sets the privacy-agreement flag on GlobalSetting, personal recommendation on KsAdSDK, and
 * a JSON config item on TTVfSdk. setAdSettingOpen saves the value first and then applies it.
 * isAdSettingOpen only reads the stored value and does not re-apply it to the SDKs.
 */
package ad.popup

import app.util.MmkvCache
import com.bykv.vk.openvk.TTVfConfig
import com.bykv.vk.openvk.TTVfSdk
import com.kwad.sdk.api.KsAdSDK
import com.qq.e.comm.managers.setting.GlobalSetting
import org.json.JSONArray
import org.json.JSONObject

object PersonalAdsSetting {

    private const val PREF_KEY = "AD_SETTING"

    // region 配置注入
    /** 构造个性化广告配置 JSON */
    private fun buildConfigJson(data: String): String = try {
        // For "1" this yields [{"name":"personal_ads_type","value":"1"}]. If building the JSON
        // throws, an empty string is passed on instead.
        val item = JSONObject().apply {
            put("name", "personal_ads_type")
            put("value", data)
        }
        JSONArray().apply { put(item) }.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun applyPersonalAds(isChecked: Boolean) {
        // false maps to "0" and true maps to "1" in the pushed config; the other two SDKs get the
        // boolean directly.
        if (!isChecked) {
            GlobalSetting.setAgreePrivacyStrategy(false)
            KsAdSDK.setPersonalRecommend(false)
            pushConfig("0")
        } else {
            GlobalSetting.setAgreePrivacyStrategy(true)
            KsAdSDK.setPersonalRecommend(true)
            pushConfig("1")
        }
    }

    /** 将个性化配置推送到 TTVfSdk */
    private fun pushConfig(data: String) {
        // SDK exceptions are printed and swallowed, so the saved preference is kept even if
        // TTVfSdk rejects the update.
        try {
            TTVfSdk.updateAdConfig(
                TTVfConfig.Builder().data(buildConfigJson(data)).build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // endregion

    fun setAdSettingOpen(adSettingOpen: Boolean) {
        // Written before the SDK calls, so a failure while applying still leaves the new value
        // stored.
        MmkvCache.instance.put(PREF_KEY, adSettingOpen)
        applyPersonalAds(adSettingOpen)
    }

    val prefKey: String
        get() = PREF_KEY

    /**
     * Returns true when the key has never been written, so personalised ads count as on by
     * default.
     */
    fun isAdSettingOpen(): Boolean =
        MmkvCache.instance.getBoolean(PREF_KEY, true)
}
