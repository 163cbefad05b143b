/*
 * Decides at launch whether and how to show a splash ad, then follows the ad SDK callbacks until
 * the stored DoneCallback is told to move on. showSplash first applies the audit and VIP skip
 * rules. It then picks between AdManager.showNewOpenAd, which is gated by launch counts, show
 * interval and daily limits kept in MmkvCache, and AdManager.showSplashAd. When the first ad
 * reports its CPM, a second splash may be requested; DoubleSplashAdListener caches it in
 * doubleSplashAd, and the first ad's skip, dismiss or prepare callback shows it through
 * tryShowSplashAgain. Every listener clears the shared requestPending flag, which a 6-second
 * main-thread fallback reads; recordLaunch writes the counters that showSplash reads, so their
 * order decides whether this launch is counted.
 */
package app.core

import app.logupload.LogUploader
import lib.app.common.util.AppContext
import android.app.Activity
import app.adsdk.api.ads.splash.listener.SplashAdListener
import adsdk.core.material.EmbeddedMaterial
import app.adsdk.api.ads.splash.model.SplashAd
import app.kit.util.MainThread
import ad.popup.AdManager
import ad.pop.callback.AdEventListener
import app.picker.BaseActivity
import app.common.util.LogUtil
import app.common.util.parseIntOrDefault
import app.bean.AuditManager
import app.main.core.data.bean.FirstAdvBootConfig
import app.bean.PollingManager
import app.login.ui.UserManager
import app.util.MmkvCache
import java.text.SimpleDateFormat

/**
 * 开屏广告管理器
 * 负责开屏广告的请求、展示、双开屏逻辑、timeout处理等
 */
class SplashAdController {

    private val TAG = "Splash"

    // 回调接口引用
    private var splashCallback: DoneCallback? = null
    // 双开屏广告引用
    private var doubleSplashAd: SplashAd? = null
    // 防止重复展示
    private var doubleSplashShown = false

    // MMKV Key常量
    private val KEY_KP_LAUNCH_TOTAL_TIMES = "KEY_KP_LAUNCH_TOTAL_TIMES"
    private val KEY_KP_LAST_SHOW_TIMESTAMP = "KEY_KP_LAST_SHOW_TIMESTAMP"
    private val KEY_KP_LAST_LAUNCH_TIMESTAMP = "KEY_KP_LAST_LAUNCH_TIMESTAMP"
    /**
     * KEY_KP_LAUNCH_DAY_TIMES and KEY_KP_SHOW_DAY_TIMES are per-day counters; recordLaunch resets
     * them when the stored last launch falls on a different calendar day.
     */
    private val KEY_KP_LAUNCH_DAY_TIMES = "KEY_KP_LAUNCH_DAY_TIMES"
    private val KEY_KP_SHOW_DAY_TIMES = "KEY_KP_SHOW_DAY_TIMES"

    // 开屏请求状态（统一标记）
    @Volatile private var requestPending = true

    /**
     * 开屏双开开关
     */
    fun isDoubleSplashSwitchOn(): Boolean {
        // Returns false when the polling data, the firstAdvBoots list or its first entry is
        // missing; only the first entry is read, and only the exact string "1" turns the switch
        // on.
        val pollingData = PollingManager.getPollingData() ?: return false
        val configs = pollingData.items?.firstAdvBoots ?: return false
        if (configs.isEmpty()) return false
        return configs[0].isShow == "1"
    }

    /**
     * 开屏配置
     */
    private fun getSplashConfig(): FirstAdvBootConfig? {
        // Only the first splashConfigs entry is used; a null here makes shouldRequestSplash return
        // false, so showSplash takes the showSplashAd path.
        val pollingData = PollingManager.getPollingData() ?: return null
        val configs = pollingData.items?.splashConfigs ?: return null
        if (configs.isEmpty()) return null
        return configs[0]
    }

    /**
     * 是否满足开屏请求条件
     */
    private fun shouldRequestSplash(): Boolean {
        val config = getSplashConfig() ?: return false
        
        // 检查总启动次数
        val totalTimes = MmkvCache.getInt(KEY_KP_LAUNCH_TOTAL_TIMES)
        // The lifetime launch count must strictly exceed the limit, e.g. with launchLimit "3" the
        // fourth recorded launch is the first to pass; an unparsable limit counts as 0, so any
        // count of 1 or more passes.
        val totalLimit = config.launchLimit.parseIntOrDefault(0)
        if (totalTimes <= totalLimit) {
            return false
        }
        
        // 检查时间间隔
        val lastShowTime = MmkvCache.getLong(KEY_KP_LAST_SHOW_TIMESTAMP)
        val now = System.currentTimeMillis()
        // Elapsed whole seconds since the last show; a zero timestamp means no show has been
        // recorded, so the interval rule does not apply. E.g. a show 30 s ago with intervalSeconds
        // "60" blocks the request.
        val interval = (now - lastShowTime) / 1000
        val hasShown = lastShowTime != 0L && interval <= config.intervalSeconds.parseIntOrDefault()
        if (hasShown) {
            return false
        }

        // 检查每日启动次数
        val totalDayTimes = MmkvCache.getInt(KEY_KP_LAUNCH_DAY_TIMES)
        // A day launch limit of 0 turns this rule off; otherwise today's launch count must exceed
        // it, e.g. limit "2" first passes on the third launch of the day.
        val conditionNumDay = config.dayLaunchLimit.parseIntOrDefault() != 0 && totalDayTimes <= config.dayLaunchLimit.parseIntOrDefault()
        if (conditionNumDay) {
            return false
        }
        
        // 检查每日展示次数限制
        val showTimes = MmkvCache.getInt(KEY_KP_SHOW_DAY_TIMES)
        // Today's shows must stay below dayShowLimit; an unparsable or "0" limit gives 0, and 0 >=
        // 0 blocks every request on this path.
        val showDayLimit = config.dayShowLimit.parseIntOrDefault(0)
        if (showTimes >= showDayLimit) {
            return false
        }
        
        return true
    }

    /**
     * 开屏请求超时（6秒降级）
     * 统一使用 requestPending 标记
     */
    private fun startRequestTimeout() {
        // After 6000 ms on the main thread, ends the splash through the callback if no listener
        // has cleared requestPending yet; otherwise it only logs.
        MainThread.postDelayed(Runnable {
            if (requestPending) {
                LogUtil.log(TAG, "splash ad request timeout")
                splashCallback?.onDone()
            } else {
                LogUtil.log(TAG, "splash ad request have callback")
            }
        }, 6000)
    }

    /**
     * 是否为VIP用户且未开启自有开屏
     */
    private fun isDoubleSplashEligible(): Boolean {
        // Non-VIP users are never eligible; for an active VIP the result is true unless
        // selfAdvBoot equals "1", including when the ad config is null, since null is not equal to
        // "1".
        if (!UserManager.isVipActive()) return false
        val adConfig = PollingManager.getAdConfig()
        return adConfig?.selfAdvBoot != "1"
    }

    /**
     * 尝试展示已缓存的双开屏
     */
    private fun tryShowSplashAgain() {
        // Shows the cached second ad at most once; doubleSplashShown is set after show() and is
        // never cleared in this class.
        if (doubleSplashAd != null && !doubleSplashShown) {
            LogUtil.log(TAG, "尝试展现double开屏")
            doubleSplashAd?.show()
            doubleSplashShown = true
        }
    }

    /**
     * 根据CPM请求第二开屏
     */
    private fun showDoubleSplashIfEligible(activity: Activity, cpm: Int) {
        val pollingData = PollingManager.getPollingData()
        val firstAdvConfigs = pollingData?.items?.doubleSplashConfigs
        // isNullOrEmpty covers missing polling data, items or list in one check; only the first
        // config entry is consulted.
        if (firstAdvConfigs.isNullOrEmpty()) {
            LogUtil.log(TAG, "double开屏开关关闭或云控为空")
            return
        }
        val config = firstAdvConfigs[0]
        if (config.onoff != "1") {
            LogUtil.log(TAG, "double开屏开关关闭或云控为空")
            return
        }
        
        val userSet = config.userSet
        // userSet "1" targets everyone, "2" only active VIPs and "3" only non-VIPs; any other
        // value rejects the request.
        val isValidUserGroup = userSet == "1" || 
                (userSet == "2" && UserManager.isVipActive()) ||
                (userSet == "3" && !UserManager.isVipActive())
        if (!isValidUserGroup) {
            LogUtil.log(TAG, "double开屏用户群体不符合")
            return
        }
        
        // The second ad is requested when the first ad's CPM reaches the threshold, e.g. cpm 120
        // against "100" passes and 80 does not; an unparsable threshold gives 0. The result only
        // lands in DoubleSplashAdListener, which caches it for tryShowSplashAgain.
        val cpmThreshold = config.cpm.parseIntOrDefault(0)
        if (cpm >= cpmThreshold) {
            LogUtil.log(TAG, "double开屏符合条件，请求开屏")
            val doubleSplashAdListener = DoubleSplashAdListener(activity)
            AdManager.showSplashAd(activity, true, doubleSplashAdListener)
        } else {
            LogUtil.log(TAG, "double开屏cpm没达到阈值")
        }
    }

    /**
     * 判断是否应跳过开屏（审核模式或VIP用户且未开启自有开屏）
     */
    private fun shouldSkipSplash(): Boolean {
        // Any exception while reading the audit mode is treated as not in audit mode, so the
        // splash is not skipped for that reason alone.
        val isAuditMode = try {
            AuditManager.getAuditMode() == AuditManager.STATE_ENABLED
        } catch (e: Exception) {
            false
        }
        // 满足任一条件即跳过：审核模式 或 VIP用户且未开启自有开屏
        return isAuditMode || isDoubleSplashEligible()
    }

    /**
     * 记录启动次数
     */
    fun recordLaunch() {
        // Increments the lifetime count, then compares the yyyyMMdd date of the last launch with
        // today's, using the default locale and time zone. The same day increments the day launch
        // count; a new day sets it to 1 and clears the day's show count before the timestamp is
        // updated.
        val launchTotalTimes = MmkvCache.getInt(KEY_KP_LAUNCH_TOTAL_TIMES, 0)
        val launchDayTimes = MmkvCache.getInt(KEY_KP_LAUNCH_DAY_TIMES, 0)
        MmkvCache.put(KEY_KP_LAUNCH_TOTAL_TIMES, launchTotalTimes + 1)
        val lastLaunchDayTime = MmkvCache.getLong(KEY_KP_LAST_LAUNCH_TIMESTAMP)
        val now = System.currentTimeMillis()

        val sdf = SimpleDateFormat("yyyyMMdd")
        val oldDateString = sdf.format(lastLaunchDayTime)
        val newDateString = sdf.format(now)
        if (oldDateString == newDateString) {
            MmkvCache.put(KEY_KP_LAUNCH_DAY_TIMES, launchDayTimes + 1)
        } else {
            MmkvCache.put(KEY_KP_LAUNCH_DAY_TIMES, 1)
            MmkvCache.put(KEY_KP_SHOW_DAY_TIMES, 0)
        }

        MmkvCache.put(KEY_KP_LAST_LAUNCH_TIMESTAMP, now)
    }

    /**
     * 上报本次启动（已知用户同意协议后）
     */
    fun reportLaunch() {
        // Sends the lifetime count as stored, so it includes the current launch only if
        // recordLaunch has already run.
        LogUploader.reportLaunch(AppContext.getContext(), MmkvCache.getInt(KEY_KP_LAUNCH_TOTAL_TIMES))
    }

    /**
     * 展示开屏广告
     */
    fun showSplash(activity: Activity, callback: DoneCallback?) {
        // Kept in a field because every path ends through it: both listeners, the lifecycle
        // listeners and the timeout runnable.
        splashCallback = callback

        // 判断是否应跳过开屏
        if (shouldSkipSplash()) {
            splashCallback?.onDone()
            return
        }

        // 判断是否请求新开屏API还是旧开屏API
        val shouldUseNewApi = shouldRequestSplash()

        if (shouldUseNewApi) {
            // 新开屏API逻辑
            var clicked = false
            val adListener = object : AdEventListener {
                override fun onAdError(message: String?) {
                    // 忽略
                }

                // The CPM comes from the material's bidding info and may start the second-ad
                // request; a null material skips it.
                override fun onAdReady(material: EmbeddedMaterial?) {
                    material?.let {
                        val cpm = AdManager.parseBiddingPrice(it.adValueParamInfo)
                        LogUtil.log(TAG, "开屏cpm值：$cpm")
                        showDoubleSplashIfEligible(activity, cpm)
                    }
                }

                override fun onAdLoad() {
                    requestPending = false  // 加载成功
                }

                // Chooses the next step: after a click, finish; otherwise show the cached second
                // ad if one has loaded, else finish.
                override fun onAdPrepare() {
                    requestPending = false
                    if (clicked) {
                        splashCallback?.onDone()
                    } else {
                        if (doubleSplashAd != null) {
                            tryShowSplashAgain()
                        } else {
                            splashCallback?.onDone()
                        }
                    }
                }

                override fun onAdShow(material: EmbeddedMaterial?) {
                    requestPending = false  // 展示成功
                }

                override fun onAdClick() {
                    requestPending = false  // 已点击
                    clicked = true
                }

                override fun onError() {
                    requestPending = false
                    splashCallback?.onDone()
                }

                override fun onTimeout() {
                    requestPending = false
                    splashCallback?.onDone()
                }
            }
            // The show time and day show count are written right after the request, before any
            // callback, so the interval and daily limits count this attempt even if no ad appears.
            AdManager.showNewOpenAd(activity, adListener)
            // 记录展示时间及当日展示次数
            MmkvCache.put(KEY_KP_LAST_SHOW_TIMESTAMP, System.currentTimeMillis())
            val dayTimes = MmkvCache.getInt(KEY_KP_SHOW_DAY_TIMES, 0)
            MmkvCache.put(KEY_KP_SHOW_DAY_TIMES, dayTimes + 1)
        } else {
            // 旧开屏API逻辑
            val listener = object : SplashAdListener {
                // Held in the object, with accessors, so that the lifecycle listener created in
                // onAdClick can read and reset it.
                private var clicked = false

                fun setClicked(clicked: Boolean) {
                    this.clicked = clicked
                }

                fun isClicked(): Boolean = clicked

                override fun onSplashShow(ad: SplashAd?) {
                    requestPending = false  // 成功回调
                }

                // A skip shows the cached second ad if it has loaded by now, otherwise it ends the
                // flow.
                override fun onSplashSkip() {
                    requestPending = false  // 跳过，展示双开屏或直接跳转
                    if (doubleSplashAd != null) {
                        tryShowSplashAgain()
                    } else {
                        splashCallback?.onDone()
                    }
                }

                override fun onSplashDismiss() {
                    // 关闭：如果已点击，则不调用onDone（等待onResume）
                    // 如果未点击，则展示双开屏或调用onDone（直接跳转）
                    requestPending = false

                    // After a click the dismiss does not end the flow; the listener registered in
                    // onAdClick calls onDone on the next resume instead.
                    if (!clicked) {
                        // 未点击，展示双开屏或直接跳转
                        if (doubleSplashAd != null) {
                            tryShowSplashAgain()
                        } else {
                            splashCallback?.onDone()
                        }
                    }
                }

                override fun onSplashInfo(info: String?) {
                    // 忽略
                }

                // The ad is shown before its CPM is parsed, so the second-ad request runs while
                // the first ad is on screen; a null ad clears requestPending and ends the flow.
                override fun onSplashLoaded(ad: SplashAd?) {
                    // 广告加载成功
                    if (ad != null) {
                        ad.show()
                        // 解析CPM值
                        val cpm = AdManager.parseBiddingPrice(ad.adValueParamInfo)
                        LogUtil.log(TAG, "开屏cpm值：$cpm")
                        // 检查是否符合双开屏条件
                        showDoubleSplashIfEligible(activity, cpm)
                    } else {
                        // 未获取到广告
                        requestPending = false
                        splashCallback?.onDone()
                    }
                }

                override fun onAdClick() {
                    // 标记已点击，不立即onDone，等待onResume
                    requestPending = false
                    clicked = true

                    // 注册生命周期监听器，onResume时才调用onDone
                    (activity as BaseActivity).addOnActivityLifeCycleChangeListener(object : BaseActivity.LifecycleListener {
                        override fun onResume() {
                            // Only the first resume after the tap goes on.
                            if (!isClicked()) return
                            // 重置点击状态
                            setClicked(false)
                            splashCallback?.onDone()
                        }

                        override fun onCreate() {}

                        override fun onStart() {}

                        override fun onPause() {}

                        override fun onStop() {}

                        override fun onDestroy() {}

                        override fun shouldIntercept(): Boolean = false
                    })
                }

                override fun onError() {
                    requestPending = false
                    splashCallback?.onDone()
                }

                override fun onTimeout() {
                    requestPending = false
                    splashCallback?.onDone()
                }
            }

            // This is the same call as the second-ad request, which passes true where this passes
            // false.
            AdManager.showSplashAd(activity, false, listener)
        }
        
        // 启动超时处理
        startRequestTimeout()
    }

    /**
     * 双开屏广告监听器
     */
    private inner class DoubleSplashAdListener(private val activity: Activity) : SplashAdListener {
        /**
         * Set by onAdClick and reset by DoubleSplashLifecycleListener; it decides whether
         * onSplashDismiss ends the flow.
         */
        private var clicked = false

        /**
         * Stores the loaded ad, or null on failure, in the outer doubleSplashAd; nothing is shown
         * here, because display waits for the first ad's skip, dismiss or prepare callback.
         */
        override fun onSplashLoaded(ad: SplashAd?) {
            doubleSplashAd = ad
            if (doubleSplashAd != null) {
                LogUtil.log(TAG, "double开屏请求成功")
            } else {
                LogUtil.log(TAG, "double开屏请求失败")
            }
        }

        override fun onSplashShow(ad: SplashAd?) {
            requestPending = false  // 成功
            LogUtil.log(TAG, "double开屏展现成功")
        }

        /**
         * A skip of the second ad always ends the flow, since no further ad follows it.
         */
        override fun onSplashSkip() {
            requestPending = false  // 跳过
            splashCallback?.onDone()
            LogUtil.log(TAG, "double开屏skip")
        }

        override fun onSplashDismiss() {
            // 关闭：如果已点击，则不调用onDone（等待onResume）
            // 如果未点击，则调用onDone（直接跳转）
            requestPending = false
            // After a click the flow instead ends from DoubleSplashLifecycleListener, which resets
            // clicked and calls this method again.
            if (!clicked) {
                // 未点击，直接跳转
                splashCallback?.onDone()
            }
            // 已点击：不调用onDone，等待onResume
            LogUtil.log(TAG, "double开屏Dismiss")
        }

        fun isClicked(): Boolean = clicked
        fun setClicked(clicked: Boolean) {
            this.clicked = clicked
        }

        override fun onSplashInfo(info: String?) {
            // 忽略
        }

        override fun onAdClick() {
            // 标记已点击，不立即onDone，等待onResume
            requestPending = false
            clicked = true

            // 注册生命周期监听器，onResume时才调用onDone
            (activity as BaseActivity).addOnActivityLifeCycleChangeListener(DoubleSplashLifecycleListener())
        }

        /**
         * A non-null doubleSplashAd means loading already succeeded, so an error now ends the
         * flow; an error before loading only logs, and the first ad's callbacks still end the
         * flow.
         */
        override fun onError() {
            // 已有双开屏广告时为渲染失败，否则为请求失败
            if (doubleSplashAd != null) {
                requestPending = false  // 渲染失败，无需等待timeout
                splashCallback?.onDone()
                LogUtil.log(TAG, "double开屏渲染失败")
            } else {
                LogUtil.log(TAG, "double开屏请求失败")
            }
        }

        /**
         * Same split as onError: after loading, a timeout ends the flow; before loading, it only
         * logs.
         */
        override fun onTimeout() {
            // 已有双开屏广告时为渲染失败，否则为请求失败
            if (doubleSplashAd != null) {
                requestPending = false  // 渲染失败
                splashCallback?.onDone()
                LogUtil.log(TAG, "double开屏渲染失败")
            } else {
                LogUtil.log(TAG, "double开屏请求失败")
            }
        }

        /**
         * Added to the activity on each click of the second ad; on resume it re-enters
         * onSplashDismiss with clicked reset, so the unclicked branch there calls onDone.
         */
        inner class DoubleSplashLifecycleListener : BaseActivity.LifecycleListener {
            override fun onResume() {
                // Only the first resume after a tap goes on, however many taps added a listener.
                if (!isClicked()) return
                // 重置点击状态
                setClicked(false)
                onSplashDismiss()
            }

            override fun onCreate() {}

            override fun onStart() {}

            override fun onPause() {}

            override fun onStop() {}

            override fun onDestroy() {}

            override fun shouldIntercept(): Boolean = false
        }
    }
}
