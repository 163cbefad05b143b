package app.core

import app.bean.PollingManager
import app.login.ui.UserManager
import app.util.MmkvCache
import app.common.util.LogUtil
import app.common.util.NumberUtils

/**
 * 弹窗广告辅助类，判断当前是否应该展示弹窗广告。
 *
 * 集中处理弹窗广告的各种判断逻辑：
 *  - 进入首页时：VIP 状态与 advPop 配置
 *  - 切换 Tab 时：配置开关、最小请求间隔、用户群体、CPM 阈值
 */
object PopAdHelper {

    const val TAG = "PopAdHelper"

    // ========================================================================
    // region 进入首页时的判断
    // ========================================================================

    /**
     * 当前是否允许展示弹窗广告（进入首页时调用）。
     *
     * 非 VIP 用户，或配置中 advPop 为 "1" 时返回 true。
     */
    fun isPopAdAllowed(): Boolean = !isPopAdBlocked()

    /**
     * 弹窗广告是否被禁止：用户是 VIP，且 advConfig 为 null 或 advPop 不为 "1" 时返回 true（禁止）。
     */
    private fun isPopAdBlocked(): Boolean {
        // 1. VIP 用户禁止弹窗广告，除非配置 advPop 为 "1"
        if (UserManager.isVipActive()) {
            val advConfig = PollingManager.getAdConfig()
            // For a VIP user, a missing config also blocks the ad. Non-VIP users are never blocked
            // here.
            if (advConfig == null || advConfig.advPop != "1") return true
        }
        return false
    }

    // ========================================================================
    // region 切换 Tab 时的判断 —— 需结合轮询配置数据
    // ========================================================================

    /**
     * 弹窗广告是否应该展示。
     *
     * 满足以下全部条件才返回 true：
     *  1. 轮询配置存在且 doubleAdv 开关为 "1"
     *  2. 距上次请求已超过最小间隔（openInterval 秒，默认 5s）
     *  3. 用户群体取值符合（1=始终, 2=VIP, 3=非VIP）
     *  4. 最后一次 CPM ≥ 配置的 cpm 阈值
     */
    fun shouldShowPopAd(): Boolean {
        // 1. 配置存在且开关开启
        val doubleAdv = PollingManager.getPollingData()?.items?.doubleAdvList?.firstOrNull()
        // Only the first doubleAdv entry is read; later entries are ignored.
        if (doubleAdv == null || doubleAdv.onoff != "1") {
            LogUtil.d(TAG, "开关关闭或没获取到配置")
            return false
        }

        // 2. 最小请求间隔判断
        val curTime = System.currentTimeMillis()
        val lastRequestTime = MmkvCache.getLong(
            LAST_REQUEST_TIME_KEY, -1L
        )
        // openInterval "10" gives 10000 ms, so a request 4000 ms ago is rejected. An unparseable
        // value falls back to 5000 ms. A missing timestamp (-1) always passes. This object only
        // reads the timestamp and never writes it.
        if (curTime - lastRequestTime < NumberUtils.parseInt(
                doubleAdv.openInterval, 5
            ) * 1000L
        ) {
            LogUtil.d(TAG, "不符合最低请求间隔")
            return false
        }

        // 3. 用户群体匹配
        val shown = when (doubleAdv.userSet) {
            "1" -> true
            "2" -> UserManager.isVipActive()
            "3" -> !UserManager.isVipActive()
            else -> false
        }
        // A null or unknown userSet hides the ad.
        if (!shown) {
            LogUtil.d(TAG, "不符合用户群体设置")
            return false
        }

        // 4. CPM 阈值判断
        val cpm = MmkvCache.getInt("key_last_pop_ad_cpm", 0)
        // With no stored CPM (0) and an unparseable threshold (0), this check passes.
        if (cpm < NumberUtils.parseInt(doubleAdv.cpm, 0)) {
            LogUtil.d(TAG, "不符合cpm阈值， 最后一次cpm值是$cpm")
            return false
        }

        LogUtil.d(TAG, "符合条件")
        return true
    }

    // ========================================================================
    // region 常量
    // ========================================================================

    const val LAST_REQUEST_TIME_KEY = "key_last_request_popad_time"
}
