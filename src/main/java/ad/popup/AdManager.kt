/*
 * Decides whether ad requests may go ahead, then loads and shows embedded ads, pop-up dialogs,
 * reward videos, the newopen banner and the splash ad. Each public entry builds an AdRequest with
 * a page type and gametype parameters. It passes the request to AdConfigInitializer or
 * MaterialLoader and handles the result in a load callback, which posts view work to the main
 * thread or defers it until the activity is resumed. The checks combine the audit state from
 * AuditManager with the per-slot state from the SDK configuration. Two pieces of state are shared
 * across calls: the last pop dialog, held weakly, and a flag that blocks overlapping reward
 * videos.
 */
package ad.popup

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ad.sdk.config.AdConfigInitializer
import app.adsdk.core.api.info.bidding.BiddingInfo
import app.adsdk.core.api.loader.MaterialLoader
import app.adsdk.core.api.loader.listener.MaterialEventListener
import app.adsdk.core.api.loader.listener.MaterialLoadCallback
import app.adsdk.core.api.loader.listener.MaterialLoadListener
import app.adsdk.core.api.loader.listener.RewardVideoShowCallback
import app.adsdk.api.ads.splash.listener.SplashAdListener
import app.adsdk.core.api.loader.model.AdRequest
import adsdk.core.material.EmbeddedMaterial
import app.adsdk.core.api.loader.model.ExtraMaterial
import adsdk.core.material.LoadMaterialError
import adsdk.core.material.MaterialRequest
import app.adsdk.core.api.loader.model.RewardResult
import adsdk.core.material.RewardVideoError
import app.adsdk.core.api.loader.model.RewardVideoMaterial
import adsdk.render.MaterialBinder
import adsdk.media.MaterialOptions
import app.adsdk.core.api.service.ServiceLocator
import app.adsdk.core.api.util.DensityConverter
import app.adsdk.core.api.util.EventReporter
import request.core.AppContextHolder
import app.kit.util.MainThread
import app.dialog.BaseBindingDialog
import ad.pop.callback.AdEventListener
import ad.pop.callback.AdListener
import ad.pop.callback.RewardCallback
import ad.pop.dialog.AdPopController
import ad.pop.dialog.AdPopDialog
import app.module.ad.widget.BannerAdView
import app.util.DisplayUtils
import app.common.util.LogUtil
import app.common.util.NumberUtils
import app.util.MmkvCache
import app.ui.toast.ToastUtils
import app.bean.AuditManager
import com.welvilia.common.util.StatusBarUtil
import com.welvilia.ad.dialog.DialogPriorityUtil
import com.welvilia.ad.widget.ExtAdMaterialView
import org.json.JSONObject
import java.lang.ref.WeakReference

object AdManager {
    /**
     * Only the embedded-material branch of showPopAd sets this, and it does so whether or not the
     * dialog was shown. The two showPopAd wrappers read it to dismiss a still-visible dialog and
     * then clear it.
     */
    var dialogRef: WeakReference<BaseBindingDialog>? = null
    /**
     * Set when a reward-video load starts. Every load, show and error callback clears it again,
     * and while it is set showRewardAd only shows a toast.
     */
    private var rewardInProgress = false  // 全局或类中维护一个标志变量


    /**
     * 根据 value 获取竞价信息 json 字符串，提取 biddingprice。
     * @param value 查询竞价信息所用的参数
     * @return 价格（Int），如果解析失败或无价格则返回 0
     */
    fun parseBiddingPrice(value: String): Int {
        // Returns 0 in three cases: the service returns an empty string, the JSON fails to parse,
        // or the field is missing or not numeric. For example {"biddingprice":"125"} yields 125,
        // and {"biddingprice":"abc"} falls back to the 0 default passed to NumberUtils.
        val levelJson = ServiceLocator.get(BiddingInfo::class.java).getBiddingJson(value)
        if (TextUtils.isEmpty(levelJson)) {
            return 0
        }
        try {
            val levelObj = JSONObject(levelJson)
            val biddingPriceStr = levelObj.optString("biddingprice")
            return NumberUtils.parseIntOrDefault(biddingPriceStr, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }


    /**
     * 判断是否应跳过广告请求。
     * 仅当审核控制未开启（isControl 为 false）且插槽配置开启时返回 false，其余情况返回 true。
     *
     * @param gameType 游戏类型标识（可为别名或服务名）
     * @return true 表示不请求广告; false 表示可以请求广告
     */
    @Suppress("DEPRECATION")
    fun canShowPopAd(gameType: String): Boolean {
        // The alias is resolved before the slot lookup, so callers may pass either an alias or a
        // service name. A true result means skip: audit on gives true, slot off gives true, and
        // only audit off with slot on gives false.
        val service = AdTypes.resolveAlias(gameType)
        // 获取审核控制状态，状态为 1 表示处于审核控制中
        val isControl = try {
            (AuditManager.getState() == AuditManager.STATE_ENABLED)
        } catch (e: Exception) {
            // 若获取状态失败，则视为不需要审核控制
            false
        }
        // 判断插槽是否在开启状态
        val slotConfigOn = isSlotConfigOn(service)
        // These logs record the three inputs behind the decision, so a skipped request can be
        // traced in the log output.
        LogUtil.log("AdUtils", "gameType  $gameType")
        LogUtil.log("AdUtils", "isControl  $isControl")
        LogUtil.log("AdUtils", "isSlotConfigOn  $slotConfigOn")
        // 仅当审核控制为“关闭”且插槽配置为“开启”时返回 false，即允许请求广告

        return !(!isControl && slotConfigOn)
    }

    /**
     * Works like canShowPopAd but ignores the audit state, so it returns true only when the
     * resolved slot is off. showAd uses this when ignoreControl is set.
     */
    fun isPopAdDisabled(gameType: String): Boolean {
        val service = AdTypes.resolveAlias(gameType)
        // 判断插槽是否在开启状态
        val slotConfigOn = isSlotConfigOn(service)
        LogUtil.log("AdUtils", "gameType  $gameType")
        LogUtil.log("AdUtils", "isSlotConfigOn  $slotConfigOn")
        // 不考虑审核控制，仅由插槽配置决定

        return !slotConfigOn
    }

    /**
     * 判断指定插槽类型在 SDK 配置中是否处于开启状态。
     * @param pageType 插槽类型
     * @return true 表示插槽配置为开启
     */
    fun isSlotConfigOn(pageType: String?): Boolean {
        // A null or empty page type counts as off, so the SDK configuration is never queried for
        // it.
        if (pageType.isNullOrEmpty()) {
            return false
        }
        // 从 SDK 配置中获取该插槽的状态值
        val state = AdConfigInitializer.getInstance().getSlotState(pageType)
        // 只有状态为 1 时视为关闭，其余均视为开启
        return state == 0 || state != 1
    }


    /**
     * A plain background request: it goes through the audit-plus-slot check, and the view plays
     * only after the material is bound.
     */
    fun requestAd(pgType: String, gametype: String, adView: WeakReference<ExtAdMaterialView>?) {
        showAd(pgType, gametype, adView, false, false, null)
    }


    /**
     * The gate is checked against gametype, while the second check uses the pgType slot and
     * applies only when isStartShow is true. The listener is handed to MaterialBinder for the
     * bound material's events.
     */
    fun showAd(
        pgType: String,
        gametype: String,
        adView: WeakReference<ExtAdMaterialView>?,
        isStartShow: Boolean,
        ignoreControl: Boolean,
        listener: MaterialEventListener?,
    ) {
        // 如果不允许展示广告，则直接返回
        if (if (ignoreControl) isPopAdDisabled(gametype) else canShowPopAd(gametype)) {
            return
        }

        // 如果需要立即展示广告且当前插槽不可展示，则直接返回
        if (isStartShow && !isSlotConfigOn(pgType)) {
            // When isStartShow is set, a pgType slot that is off stops the request before anything
            // plays.
            return
        }

        // 需要立即展示时，先在主线程播放广告视图
        if (isStartShow) {
            // The view starts playing before the load, and onLoad then skips the second play() for
            // this case.
            MainThread.post { adView?.get()?.play() }
        }

        val adConfigInitializer = AdConfigInitializer.getInstance()
        val adRequest = AdRequest()
        adRequest.setPageType(pgType)
        adRequest.setUseCache(true)
        adRequest.addParam("gametype", gametype)

        // The request uses the cache and sends gametype as a parameter. The page type is pgType,
        // so a single view may be loaded for a different gametype.
        adConfigInitializer.loadMaterial(
            adRequest,
            object : MaterialLoadCallback<EmbeddedMaterial> {
                override fun onError(error: LoadMaterialError?) {
                    MainThread.post { adView?.get()?.showError() }
                }

                override fun onLoad(material: EmbeddedMaterial?): Boolean {
                    // The view is held weakly; if it has been collected, returning false reports
                    // the material as not consumed.
                    val view = adView?.get() ?: return false
                    val options = MaterialOptions().apply {
                        context = view.context
                        types = intArrayOf(1, 8)
                        radiusDpArray = view.radiusDpArray
                        mode = 0
                    }

                    // Any exception from AuditManager leaves the flag false, so the material is
                    // bound as not audit-controlled.
                    var isAuditControlled = false
                    try {
                        isAuditControlled = AuditManager.getState() == AuditManager.STATE_ENABLED
                    } catch (_: Exception) {
                    }

                    options.isAuditControlled = isAuditControlled
                    // Binding and playing are posted so the view is touched on the main thread,
                    // whichever thread delivers onLoad. bindMaterial runs before
                    // MaterialBinder.bind.
                    MainThread.post {
                        view.bindMaterial(material, pgType)
                        MaterialBinder.bind(view, material, options, listener)
                        // 非立即展示的场景在绑定素材后再播放
                        if (!isStartShow) {
                            view.play()
                        }
                    }
                    // Returning true marks the material as consumed even though binding happens
                    // later in the posted block.
                    return true
                }
            })
    }

    /**
     * Same as requestAd, except only the slot state decides, so the ad can load while the audit
     * state is enabled.
     */
    fun requestAdIgnoreControl(pgType: String, gametype: String, adView: WeakReference<ExtAdMaterialView>?) {
        showAd(pgType, gametype, adView, false, true, null)
    }

    // request the pop ad and show it as a dialog once the activity is resumed;
    // when needControlFreq is true the dialog is shown only if DialogPriorityUtil allows it
    fun showPopAd(
        needControlFreq: Boolean,
        activity: Activity,
        adListener: AdListener? = null
    ) {
        // 记录请求时间戳
        MmkvCache.put("key_last_request_popad_time", System.currentTimeMillis())
        // The activity is held weakly for the deferred dialog code, so a destroyed activity is not
        // kept alive until onLoad.
        val activityRef = WeakReference(activity)

        val map = HashMap<String, String>()
        map["feed"] = "newcp"
        map["interstitial"] = "cp"
        EventReporter.report("showPopAd", map)

        val adRequest = AdRequest()
        adRequest.setPageType("showPopAd")
        // The request width is the screen width minus a 70dp margin. For example, if dpToPx
        // returns 210 on a 1080px-wide screen, the width is 870.
        var margin = ServiceLocator.get(DensityConverter::class.java)
            .dpToPx(activity, 70f)
        val screenWidth = DisplayUtils.getScreenWidth(activity)
        adRequest.setWidth(screenWidth - margin)
        adRequest.setUseCache(false)
        adRequest.addParam("gametype_interstitial", "cp")
        adRequest.addParam("usecachefirst_interstitial", "true")
        adRequest.addParam("gametype_embedded", "newcp")
        adRequest.addParam("usecachefirst_embedded", "true")

        // One request covers two paths, with separate gametype and cache-first parameters for the
        // interstitial and embedded forms. onLoad picks one result.
        MaterialLoader.getInstance().load(
            adRequest,
            object :
                MaterialLoadListener<EmbeddedMaterial, RewardVideoMaterial, MaterialRequest, MaterialRequest, ExtraMaterial> {
                override fun onError(error: LoadMaterialError?) {
                    adListener?.onError()
                }

                override fun onLoad(
                    mt: EmbeddedMaterial?,
                    rm: RewardVideoMaterial?,
                    req: MaterialRequest?,
                    reqInter: MaterialRequest?,
                    rg: ExtraMaterial?
                ): Boolean {
                    // A finishing activity refuses the material. A collected activity passes this
                    // check and is caught later inside the resumed block.
                    val act = activityRef.get()
                    if (act != null && act.isFinishing) {
                        return false
                    }
                    // Embedded material takes priority: when mt is present, req is ignored even if
                    // it is also non-null.
                    if (mt != null) {
                        // 使用 launchWhenResumed，避免 Activity 处于后台时展示弹窗
                        (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                            val ctx = activityRef.get() ?: return@launchWhenResumed
                            val dialog = AdPopDialog(ctx, mt)
                            dialog.closeListener = adListener

                            // Without frequency control the dialog always shows. With it,
                            // DialogPriorityUtil decides, and a refusal reaches the listener as
                            // onError.
                            if (!needControlFreq || DialogPriorityUtil.canShowAdPopup()) {
                                dialog.tryShow()
                                adListener?.onShow()
                            } else {
                                adListener?.onError()
                            }
                            // The dialog is stored even when it was not shown, so a later dismiss
                            // check sees isShowing false and leaves it in place.
                            dialogRef = WeakReference(dialog)
                        }
                        // The price is parsed and cached right away, before the resumed block
                        // runs, so the cached value can refer to a dialog that never appears.
                        val biddingPriceFen = parseBiddingPrice(mt.adValueParamInfo)
                        MmkvCache.put("key_last_pop_ad_cpm", biddingPriceFen)
                        return true
                    }
                    // The controller branch follows the same show rules but never updates
                    // dialogRef, so the dismiss logic in the wrappers cannot reach it.
                    if (req != null) {
                        (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                            val ctx = activityRef.get() ?: return@launchWhenResumed
                            val dialog = AdPopController(ctx, req)
                            dialog.closeListener = adListener

                            if (!needControlFreq || DialogPriorityUtil.canShowAdPopup()) {
                                dialog.tryShow()
                                adListener?.onShow()
                            } else {
                                adListener?.onError()
                            }
                        }
                        val biddingPriceFen = parseBiddingPrice(req.adValueParamInfo)
                        MmkvCache.put("key_last_pop_ad_cpm", biddingPriceFen)
                        return true
                    }
                    // With neither material nor request present, the listener gets onError and
                    // false tells the loader nothing was used.
                    adListener?.onError()
                    return false
                }
            })
    }

    /**
     * @param gameType 游戏类型
     */
    fun showRewardAd(
        activity: Activity, gameType: String,
        listener: RewardCallback
    ) {

        // The flag blocks a second tap while a video is loading or showing; the caller's listener
        // gets no callback in this case.
        if (rewardInProgress) {
            ToastUtils.show(activity, "视频正在路上，请稍后...")
            return // 已有广告正在展示
        }

        // canShowPopAd returns true to mean skip, so the negation runs the load only when the
        // audit state is off and the slot is on.
        if (!canShowPopAd(gameType)) {
            rewardInProgress = true

            // onResult writes this flag and onComplete reads it. A reward is granted only if
            // onResult reports isRewarded before onComplete fires, and otherwise the listener gets
            // onClose.
            var rewarded = false
            val adConfigInitializer = AdConfigInitializer.getInstance()

            if (adConfigInitializer != null) {
                val adRequest = AdRequest()
                adRequest.setPageType(AdTypes.resolveAlias(gameType))
                // The cache is used only for the game types that AdTypes.isCpOrGgVideo accepts.
                adRequest.setUseCache(AdTypes.isCpOrGgVideo(gameType))
                adRequest.addParam("gametype", gameType)
                adConfigInitializer.loadRewardVideo(
                    adRequest,
                    object : MaterialLoadCallback<RewardVideoMaterial> {
                        override fun onError(error: LoadMaterialError?) {
                            listener.onError(null, error)
                            rewardInProgress = false
                        }

                        override fun onLoad(material: RewardVideoMaterial?): Boolean {
                            // If the activity is gone, the flag is cleared and the material is
                            // reported as handled without notifying the listener.
                            if (activity.isFinishing || activity.isDestroyed) {
                                rewardInProgress = false
                                return true
                            }
                            // No material to show is a load error for the listener.
                            if (material == null) {
                                rewardInProgress = false
                                listener.onError()
                                return false
                            }

                            material.show(activity, object : RewardVideoShowCallback {
                                override fun onResult(result: RewardResult?) {
                                    // A null result is replaced by a freshly constructed
                                    // RewardResult, so isRewarded can still be read.
                                    val safeResult = result ?: RewardResult::class.java.newInstance()
                                    if (safeResult.isRewarded) {
                                        LogUtil.log("reward_video", "激励视频完成回调,可发放奖励")
                                        rewarded = true
                                    } else {
                                        rewarded = false
                                        ToastUtils.show(
                                            AppContextHolder.getContext(),
                                            "视频不见了，请稍后再试"
                                        )
                                    }
                                    // The flag is cleared here and again in onComplete, so it is
                                    // reset whichever of the two arrives.
                                    rewardInProgress = false  // 重置状态
                                }

                                override fun onError(error: RewardVideoError?) {
                                    listener.onError(error)
                                    rewardInProgress = false  // 展示失败，重置状态
                                }

                                override fun onComplete() {
                                    // The final callback is chosen by the flag set in onResult,
                                    // giving onReward or onClose but never both.
                                    if (rewarded) {
                                        listener.onReward()
                                    } else {
                                        listener.onClose()
                                    }
                                    rewardInProgress = false
                                }

                            })
                            return true // 表示已处理加载结果
                        }
                    })
            }
        } else {
            // The gate refused the request, so the listener gets onError and no load is attempted.
            rewardInProgress = false
            listener.onError()

        }
    }

    /**
     * 展示新开屏广告（加载 newopen 素材并添加到页面内容区）。
     *
     * @param activity             页面上下文
     * @param callback             展示事件回调 (可为 null)
     */
    fun showNewOpenAd(activity: Activity, callback: AdEventListener?) {
        // The request has no cache setting, so it uses whatever default AdRequest has.
        val initializer = AdConfigInitializer.getInstance()
        val request = AdRequest().apply {
            setPageType("newopen")
            addParam("gametype", "newopen")
        }

        initializer.loadMaterial(request, object : MaterialLoadCallback<EmbeddedMaterial> {
            override fun onError(e: LoadMaterialError?) {
                callback?.onError()
            }

            override fun onLoad(mat: EmbeddedMaterial?): Boolean {
                // The content container is looked up before the null and finishing check, but it
                // is used only after that check passes.
                val container = activity.findViewById<ViewGroup>(android.R.id.content)
                if (mat == null || activity.isFinishing) {
                    callback?.onError()
                    return false
                }
                // The options include isCloseable, which the options in showAd do not set, and the
                // callback is attached to the view before binding.
                val adView = BannerAdView(activity).apply {
                    val options = MaterialOptions().apply {
                        this.context = activity
                        mode = 0
                        isCloseable = true
                        types = intArrayOf(1, 8)
                    }
                    visibility = View.VISIBLE

                    setCallback(callback)

                    MaterialBinder.bind(this, mat, options, object : MaterialEventListener {
                        override fun onAdShow() {
                            callback?.onAdShow(mat)
                        }

                        override fun onAdClick() {
                            // Clicks set the delayed-response flag on the view before forwarding
                            // onAdClick.
                            setDelayResponse(true)
                            callback?.onAdClick()
                        }

                        override fun onAdClose() {}
                        override fun onAdSkip() {}
                        override fun onAdComplete() {}
                    })
                }

                // The banner replaces everything in the activity's content area, not just one
                // child view.
                container.removeAllViews()
                container.addView(adView)

                // onAdReady fires once the view is attached. onAdShow comes later, from the
                // binder's onAdShow.
                callback?.onAdReady(mat)
                return true
            }
        })
        return
    }

    /**
     * 展示开屏广告
     *
     * @param activity 页面上下文
     * @param usecache 是否使用缓存
     * @param splashCallback 展示回调
     */
    fun showSplashAd(activity: Activity, usecache: Boolean, splashCallback: SplashAdListener?) {
        // The splash path skips the audit and slot checks and hands display entirely to the loader
        // registered for "open".
        val initializer = AdConfigInitializer.getInstance()
        val request = AdRequest().apply {
            setPageType("open")
            setUseCache(usecache)
            // The top margin adds the status bar and navigation bar heights. For example, 72 plus
            // 126 gives 198.
            setTopMargin(
                StatusBarUtil.getStatusBarHeight(activity) +
                        StatusBarUtil.getNavigationBarHeight(activity)
            )
            addParam("gametype", "open")
        }
        initializer.getLoader("open").show(
            activity,
            activity.findViewById<ViewGroup>(android.R.id.content),
            request,
            splashCallback
        )
    }


    fun dismissAndShowPopAd(activity: Activity, adListener: AdListener? = null) {
        // A visible tracked dialog is dismissed first so two pop dialogs do not stack, and then a
        // new one is requested without frequency control.
        if (dialogRef?.get()?.isShowing == true) {
            dialogRef?.get()?.dismiss()
            dialogRef = null
        }
        // 不控制弹出频率，直接展示
        showPopAd(false, activity, adListener)
    }

    fun showPopAdIfAllowed(activity: Activity, adListener: AdListener? = null) {
        // 先关闭旧弹窗（若存在）
        if (dialogRef?.get()?.isShowing == true) {
            dialogRef?.get()?.dismiss()
            dialogRef = null
        }

        // canShowPopAd returns true to mean skip, so this gives up only when both the cp and newcp
        // checks refuse. If either one allows a request, the frequency-controlled pop ad is
        // requested.
        if (canShowPopAd("cp") && canShowPopAd("newcp")) {
            adListener?.onError()
            return
        }

        // 显示广告，需要控制弹出频率
        showPopAd(true, activity, adListener)
    }


}
