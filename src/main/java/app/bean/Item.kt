/*
 * Generic wrapper pairing a nullable sw string with a nullable info list of T.
 */
package app.bean

import com.google.gson.annotations.SerializedName

data class Item<T>(

    @SerializedName("sw")
    val sw: String?,

    @SerializedName("info")
    val info: ArrayList<T>?
)
