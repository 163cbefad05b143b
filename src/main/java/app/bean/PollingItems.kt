package app.bean

import app.main.core.data.bean.FirstAdvBootConfig
import com.google.gson.annotations.SerializedName
import com.welvilia.ixdatra.user.polling.update.UpdateData

/**
 * The polling config's lists, one per feature; each may be missing.
 */
data class PollingItems(
    @SerializedName("app_audit") val appAudits: List<AppAudit>? = null,
    @SerializedName("user_set") val adCrowdConfigs: List<AdCrowdConfig>? = null,
    @SerializedName("skin_manage") val btnBackgroundConfigs: List<BtnBackgroundConfig>? = null,
    @SerializedName("android_software_update") val updateDatas: List<UpdateData>? = null,
    @SerializedName("new_free_pop") val freePops: List<FreePop>? = null,
    @SerializedName("new_try_time") val newTryTimes: List<NewTryTime>? = null,
    @SerializedName("keyboard_ad") val keyboardAdConfigs: List<KeyboardAdConfig>? = null,
    @SerializedName("stay_pop") val vipStayPopConfigs: List<VipStayPopConfig>? = null,
    @SerializedName("home_page") val pages: List<HomePage>? = null,
    @SerializedName("new_adv_boot") val splashConfigs: List<FirstAdvBootConfig>? = null,
    @SerializedName("first_adv_boot") val firstAdvBoots: List<FirstAdvBoot>? = null,
    @SerializedName("double_adv_boot") val doubleSplashConfigs: List<DoubleAdvConfig>? = null,
    @SerializedName("double_adv") val doubleAdvList: List<DoubleAdvConfig>? = null
)

/** 新人免费弹窗 */
data class FreePop(
    @SerializedName("onoff") val onoff: String = ""
)

/** 新用户试用时长（小时） */
data class NewTryTime(
    @SerializedName("hours") val hours: String? = ""
)

/** 键盘广告 */
data class KeyboardAdConfig(
    @SerializedName("onoff") val onoff: String = ""
)

/** VIP 挽留弹窗延迟（秒） */
data class VipStayPopConfig(
    @SerializedName("delay_seconds") val delaySeconds: String = ""
)
