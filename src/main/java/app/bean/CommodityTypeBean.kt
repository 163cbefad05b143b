/*
 * Holds one purchasable entry read from JSON by Gson, each property bound to its snake_case key.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String defaulting to empty, so prices stay text until callers parse them.
 */
data class CommodityTypeBean(
        @SerializedName("check_type")
        var check_type: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("label")
        var label: String = "",
        @SerializedName("original_price")
        var original_price: String = "",
        @SerializedName("product_id")
        var product_id: String = ""
)
