/*
 * Gson-mapped audit flag read from the JSON key onoff; toString shows the JSON name.
 */
package app.bean

import com.google.gson.annotations.SerializedName

/**
 * 是否是审核中
 * @property onOff Boolean
 */
data class AppAudit(
    @SerializedName("onoff") val onOff: Boolean,
) {
    override fun toString(): String {
        return "AppAudit(onoff=$onOff)"
    }
}
