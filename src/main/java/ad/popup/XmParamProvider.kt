/*
 * Answers the ad SDK's ParamProvider queries for this app. Identity and version values are read
 * from XMParam on each call, the app key comes from AdConfig.appTypeId, and the remaining getters
 * return fixed defaults. Five flag methods share one rule built from AuditManager's state and
 * AdPrivacyGate, so they always return the same value in the same state.
 */
package ad.popup

import adsdk.ParamProvider
import android.location.Location
import app.bean.AuditManager
import app.privacy.AdPrivacyGate
import com.xm.xmcommon.XMParam

class XmParamProvider : ParamProvider {
    override fun getLastLocation(): Location? {
        // No location is ever supplied.
        return null
    }

    override fun getAppSmallVerInt(): String? {
        return XMParam.getAppSmallVerInt()
    }

    override fun getDefaultFloatA(): Float {
        return 0f
    }

    override fun getAppQid(): String? {
        return XMParam.getAppQid()
    }

    override fun getCleanAppQid(): String? {
        return XMParam.getCleanAppQid()
    }

    override fun getAppSmallVer(): String? {
        return XMParam.getAppSmallVer()
    }

    override fun getPlaceholder(): String? {
        return null
    }

    override fun getDefaultFloatB(): Float {
        return 0f
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getAaid(): String? {
        return XMParam.getAAID()
    }

    override fun getIsTourist(): String? {
        return XMParam.getIstourist()
    }

    override fun getAppKey(): String? {
        return AdConfig.appTypeId
    }

    override fun getUserInfo(): String? {
        return XMParam.getUserInfo()
    }

    override fun isRestrictedRegion(): Boolean {
        // 审核状态为 1 或未允许时返回 false；读取审核状态出错按非 1 处理
        val audited = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // This is the same as !audited && AdPrivacyGate.isAllowed(), so it is true only when the
        // state is not STATE_ENABLED and the gate allows. Example: getState throws and isAllowed
        // is true, so audited is false and the result is true. When audited is true, isAllowed is
        // never called.
        return !(audited || !AdPrivacyGate.isAllowed())
    }

    override fun isTwsptwGame(pgtype: String?, gametype: String?): Boolean {
        // The literal is on the left, so a null gametype gives false instead of throwing.
        return "twsptw" == gametype
    }

    override fun getOaid(): String? {
        return XMParam.getOAID()
    }

    override fun isDisabled(): Boolean {
        return false
    }

    override fun isAdBlocked(): Boolean {
        // 审核状态为 1 或未允许时返回 false；读取审核状态出错按非 1 处理
        val audited = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // This uses the same expression as isRestrictedRegion; edit all five copies together or
        // the flags will disagree.
        return !(audited || !AdPrivacyGate.isAllowed())
    }

    override fun getAccountId(): String? {
        return XMParam.getAccid()
    }

    override fun isPrivacyBlocked(): Boolean {
        // 审核状态为 1 或未允许时返回 false；读取审核状态出错按非 1 处理
        val audited = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // This gives the same result as isRestrictedRegion for any given audit state and gate.
        return !(audited || !AdPrivacyGate.isAllowed())
    }

    override fun isFlagOff(): Boolean {
        return false
    }

    override fun isSdkDisabled(): Boolean {
        // 审核状态为 1 或未允许时返回 false；读取审核状态出错按非 1 处理
        val audited = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // This gives the same result as isRestrictedRegion for any given audit state and gate.
        return !(audited || !AdPrivacyGate.isAllowed())
    }

    override fun getMuid(): String? {
        return XMParam.getMuid()
    }

    override fun getLongForKey(key: String?): Long {
        return 0L
    }

    override fun getImei(): String? {
        return XMParam.getIme()
    }

    override fun getDefaultLong(): Long {
        return 0L
    }

    override fun getDefaultString(): String? {
        return null
    }

    override fun getEmptyText(): String {
        // Returns an empty, non-null string, unlike getDefaultString, which returns null.
        return ""
    }

    override fun isLimitedMode(): Boolean {
        // 审核状态为 1 或未允许时返回 false；读取审核状态出错按非 1 处理
        val audited = try {
            AuditManager.getState() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // This is the fifth copy of the same rule and matches the other four.
        return !(audited || !AdPrivacyGate.isAllowed())
    }
}
