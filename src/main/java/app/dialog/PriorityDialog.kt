/*
 * Connects AdPopLifecycle callbacks to this dialog. onReady marks the show as requested and shows
 * it directly. tryShow and forceShow go through DialogPriorityUtil, and forceShow first raises
 * priorityFlag. onClose dismisses the dialog. Every dismiss then asks DialogPriorityUtil to show
 * the next queued dialog, passing the same priorityFlag.
 */
package app.dialog

import ad.pop.dialog.AdPopLifecycle
import android.app.Activity
import com.welvilia.ad.dialog.DialogPriorityUtil

/**
 * 优先级弹窗：接入 AdPopLifecycle，经 DialogPriorityUtil 按优先级调度显示。
 *
 * 行为说明：
 * - showRequested=true，show() 直接显示（跳过优先级检查）
 * - showRequested=false，show() 经过 DialogPriorityUtil.tryShowDialog 检查，通过才显示
 * - dismiss() 后调用 DialogPriorityUtil.showNextDialog
 */
abstract class PriorityDialog(context: Activity) : BaseBindingDialog(context), AdPopLifecycle {

    var showRequested: Boolean = false
    /**
     * Once forceShow sets this, nothing here clears it. Later tryShowDialog and showNextDialog
     * calls from this instance all receive true.
     */
    var priorityFlag: Boolean = false
    var pendingFlag: Boolean = false

    /** 优先级数值，子类根据弹窗用途决定 */
    abstract fun computePriority(): Int

    // ── AdPopLifecycle 接入 ──
    override fun getActivity(): Activity = hostActivity

    /**
     * Recomputed on every call, so a subclass may return different values over time.
     */
    override fun getPriority(): Int = computePriority()

    override fun onReady() {
        // Nothing resets this flag, so every later show() on this instance also skips
        // DialogPriorityUtil.
        showRequested = true
        show()
    }

    override fun tryShow() = show()

    override fun forceShow() {
        priorityFlag = true
        show()
    }

    override fun onClose() = dismiss()

    // ── show()：核心显示逻辑 ──
    // showRequested=true  → 直接 super.show()
    // showRequested=false → 经过优先级工具检查 → 只有工具允许才显示
    override fun show() {
        // In the direct path onShow runs after super.show(), but in the gated path it runs before.
        // If the Activity is finishing or destroyed, neither is called.
        if (showRequested) {
            if (hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) return
            super.show()
            onShow()
        } else {
            // Even when the util allows the dialog, a finishing or destroyed Activity means
            // nothing is shown.
            if (DialogPriorityUtil.tryShowDialog(hostActivity, this, getPriority(), priorityFlag)) {
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    onShow()
                    super.show()
                }
            }
        }
    }

    override fun onShow() {}

    // ── dismiss()：通知优先级工具 ──
    override fun dismiss() {
        // Runs even when super.dismiss() did nothing because the dialog was hidden or its Activity
        // destroyed, so the queue advances on every dismiss call.
        super.dismiss()
        DialogPriorityUtil.showNextDialog(priorityFlag)
    }
}
