/*
 * Fills common request parameters from UserManager's current user, each null when nobody is logged
 * in, and adds a dyqid entry holding a channel id read by reflection from HumeSDK.
 */
package app.core

import android.content.Context
import app.login.ui.UserManager
import com.xm.xmcommon.interfaces.impl.DefaultCustomParams
import lib.app.common.util.AppContext

/**
 * 自定义公共参数：提供当前用户信息，并从 HumeSDK 读取渠道标识写入 dyqid。
 */
class XmCustomParams : DefaultCustomParams() {

    var channelId: String? = ""


    override fun getAccid(): String? {
        return UserManager.getCurrentUser()?.accid
    }

    override fun getLoginToken(): String? {
        return UserManager.getCurrentUser()?.token
    }

    override fun getRegisterTime(): String? {
        return UserManager.getCurrentUser()?.regtime
    }


    override fun getExtraUserInfoMap(): Map<String, String> {
        val extra = LinkedHashMap<String, String>()
        try {
            // The reflective lookup runs only while channelId is empty, so a found id is reused
            // and an empty or non-string result is retried on the next call.
            if (channelId.isNullOrEmpty()) {
                val clz = Class.forName("com.bytedance.hume.readapk.HumeSDK")
                val m = clz.getMethod("getChannel", Context::class.java)
                val v = m.invoke(null, AppContext.getContext())
                if (v is String) {
                    channelId = v
                }
            }
            if (!channelId.isNullOrEmpty()) {
                extra["dyqid"] = channelId ?: ""
            }
        } catch (e: Exception) {
            // Any failure, such as the class being absent, is only logged, and the map is still
            // returned, possibly empty.
            e.printStackTrace()
        }
        return extra
    }
}
