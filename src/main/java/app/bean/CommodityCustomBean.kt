/*
 * Mutable Gson-mapped commodity customisation with sub_type and pay_type strings defaulting to
 * empty; toString uses the JSON key names.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 商品定制
 * @property subType String
 * @property payType String
 */
data class CommodityCustomBean(
    @SerializedName("sub_type") var subType: String = "",
    @SerializedName("pay_type") var payType: String = ""
) {
    override fun toString(): String {
        return "CommodityCustomBean(sub_type=$subType, pay_type=$payType)"
    }
}
