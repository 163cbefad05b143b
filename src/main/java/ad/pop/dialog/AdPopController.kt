/*
 * Shows a MaterialRequest ad as a popup that takes part in the DialogPriorityUtil queue. tryShow
 * stamps the last-show time, then shows directly once ready is set, or otherwise asks
 * DialogPriorityUtil with priority 3. onReady sets ready and retries. showMaterial marks the popup
 * as showing; the ad's show callback bumps the stored AdPopBean count, and its close callback
 * clears the flag, lets the queue show its next dialog, then notifies closeListener.
 */
package ad.pop.dialog

import ad.popup.AdPopPrefs
import ad.pop.bean.AdPopBean
import ad.pop.callback.AdListener
import app.util.MmkvCache
import adsdk.core.callback.AdCallback
import adsdk.core.material.MaterialRequest
import android.app.Activity
import com.welvilia.ad.dialog.DialogPriorityUtil

/**
 * 广告弹窗控制
 */
class AdPopController(val context: Activity, val material: MaterialRequest) : AdPopLifecycle {

    /**
     * Passed to DialogPriorityUtil in both tryShowDialog and showNextDialog; forceShow sets it to
     * true.
     */
    var requested = false
    var ready = false
    var closeListener: AdListener? = null

    private var showing = false

    override fun tryShow() {
        // The time is written on every attempt, before the ready and activity checks, so it is
        // recorded even when nothing ends up shown.
        MmkvCache.instance.put(AdPopPrefs.instance.getLastShowTimeKey(), System.currentTimeMillis())
        if (ready) {
            // material.show receives this activity as its host, so a finishing or destroyed
            // activity is skipped.
            if (context.isFinishing || context.isDestroyed) {
                return
            }
            showMaterial()
            onShow()
        } else {
            if (DialogPriorityUtil.tryShowDialog(context, this, getPriority(), requested)) {
                if (!context.isFinishing && !context.isDestroyed) {
                    showMaterial()
                    onShow()
                }
            }
        }
    }

    override fun forceShow() {
        // Bypasses the ready, activity and priority checks and does not call onShow.
        requested = true
        showMaterial()
    }

    override fun onReady() {
        ready = true
        tryShow()
    }

    override fun onClose() {
        // The queue is advanced before closeListener hears of the close.
        DialogPriorityUtil.showNextDialog(requested)
        closeListener?.onClose()
    }

    override fun onShow() {
        // do nothing
    }

    override fun getPriority() = 3

    override fun getActivity() = context

    override fun isShowing() = showing

    private fun showMaterial() {
        // Set before material.show, so isShowing is true from the request onward and turns false
        // only in onAdClose.
        showing = true
        material.show(context, object : AdCallback{
            override fun onAdShow() {
                //  记录展示
                val key = AdPopPrefs.instance.getSpName()
                // If no record is stored, a fresh bean with zero counts is used, so the first show
                // saves showMainPopTimes = 1.
                val bean = MmkvCache.instance.getObject(key, AdPopBean::class.java)
                    ?: AdPopBean()
                bean.showMainPopShowTime = System.currentTimeMillis()
                bean.showMainPopTimes = bean.showMainPopTimes + 1
                MmkvCache.instance.putObject(key, bean)
            }

            override fun onAdClose() {
                showing = false
                onClose()
            }

            override fun onAdClick() {
            }
        })
    }
}
