/*
 * Mutable Gson-mapped pair of commodity IDs keyed by payment channel, alipay and wechat, each
 * empty by default.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 商品ID
 * @property alipay String
 * @property wechat String
 */
data class CommodityIdBean(
    @SerializedName("alipay") var alipay: String = "",
    @SerializedName("wechat") var wechat: String = ""
) {
    override fun toString(): String {
        return "CommodityIdBean(alipay=$alipay, wechat=$wechat)"
    }
}
