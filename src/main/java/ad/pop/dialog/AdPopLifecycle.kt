/*
 * Contract for a prioritized popup: show attempts, forced show, readiness, show and close events,
 * priority, host activity, showing state.
 */
package ad.pop.dialog

import android.app.Activity

/**
 * 广告弹窗生命周期控制
 */
interface AdPopLifecycle {

    fun tryShow()

    fun forceShow()

    fun onClose()

    fun onShow()

    /**
     * 弹窗优先级
     */
    fun getPriority(): Int

    fun getActivity(): Activity?

    /**
     * 弹窗是否正在显示
     */
    fun isShowing(): Boolean

    fun onReady()
}
