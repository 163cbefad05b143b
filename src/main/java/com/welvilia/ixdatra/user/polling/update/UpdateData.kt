package com.welvilia.ixdatra.user.polling.update

import com.google.gson.annotations.SerializedName

/**
 * One entry of the polling config's software-update list. update_type 2 is a forced update: its
 * dialog stays open while the download runs.
 */
data class UpdateData(
    @SerializedName("update2v") var update2v: String? = null,
    @SerializedName("update_type") var update_type: Int = 0,
    @SerializedName("url") var url: String = "",
    @SerializedName("content") var content: String? = null
)
