/*
 * Serializes pop-up dialogs: queued dialogs are shown one at a time in ascending level order,
 * while a forced dialog bypasses the queue. tryShowDialog grants an immediate show, queues the
 * dialog or rejects it; showNextDialog then drops the finished dialog and calls onReady on the
 * queue head. canShowAdPopup separately allows ad pop-ups only more than ten seconds after the
 * stored last show time.
 */
package com.welvilia.ad.dialog

import android.app.Activity
import androidx.annotation.Keep
import ad.pop.dialog.AdPopLifecycle
import ad.popup.AdPopPrefs
import app.util.MmkvCache
import app.util.isActivityAlive
import app.util.orEmptyList
import kotlin.math.abs

object DialogPriorityUtil {


    private val dialogQueue = ArrayList<PriorityDialog>()

    /**
     * Keeps the queue sorted by ascending level by inserting before the first entry with a greater
     * or equal level; for example, levels [1,3,5] plus 4 give [1,3,4,5], and 6 finds no index and
     * is appended.
     */
    private fun insert(priD: PriorityDialog) {
        var index = -1
        val iterator = dialogQueue.iterator()
        var i = 0
        while (iterator.hasNext()) {
            if (priD.level <= iterator.next().level) {
                index = i
                break
            }
            i++
        }

        try {
            if (index >= dialogQueue.size || index == -1) {
                dialogQueue.add(priD)
            } else {
                dialogQueue.add(index, priD)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    private var forcedDialog: AdPopLifecycle? = null
    /**
     * Active queued dialog; it stays in dialogQueue until a non-forced showNextDialog removes it
     * by data-class equality.
     */
    private var currentDialog: PriorityDialog? = null

    /**
     * A non-forced call removes the current dialog from the queue; a forced call only clears the
     * forced dialog and leaves the current one queued.
     */
    fun showNextDialog(isForce: Boolean = false) {


        if (isForce) {
            forcedDialog = null
        } else {
            currentDialog?.let {
                if (dialogQueue.contains(it)) {
                    dialogQueue.remove(it)
                    currentDialog = null
                }
            }
        }

        if (dialogQueue.isEmpty()) {
            return
        }
        currentDialog = if (dialogQueue.orEmptyList().isNotEmpty() && dialogQueue.orEmptyList().size - 1 >= 0) {
            dialogQueue[0]
        } else {
            PriorityDialog::class.java.newInstance()
        }
        // A head whose activity is not alive is skipped by recursing, which removes it; recursion
        // stops at an empty queue or a live head.
        if (!currentDialog?.dialog?.getActivity().isActivityAlive()) {
            showNextDialog()
        } else {
            currentDialog?.dialog?.onReady()
        }
    }


    /**
     * Returns true only when the caller should show the dialog now; false means it was queued,
     * rejected, or its activity was unusable.
     */
    fun tryShowDialog(
        activity: Activity?,
        dialog: AdPopLifecycle,
        level: Int,
        isForce: Boolean = false
    ): Boolean {

        if (isForce) {
            if (forcedDialog?.isShowing() == true)
                return false
            if (activity == null || activity.isFinishing)
                return false
            forcedDialog = dialog
            return true
        }

        if (activity == null || activity.isFinishing) {
            // 页面不可用时先展示队列中的下一个弹窗
            showNextDialog()
            return false
        }
        val priorityDialog = PriorityDialog(dialog, level)
        // 如果 优先级 已经存在
        if (dialogQueue.any { it.level == priorityDialog.level }) {
            return false
        }
        // 当前有弹窗在展示 加入队列
        if (currentDialog?.dialog?.isShowing() == true || forcedDialog?.isShowing() == true) {
            insert(priorityDialog)
            return false
        }
        // 当前无弹窗 直接显示
        currentDialog = priorityDialog
        insert(priorityDialog)
        return true
    }

    fun canShowAdPopup(): Boolean {
        // A missing key reads as 0, so the first call returns true; a gap of exactly 10000 ms
        // returns false.
        val lastShowAdPopTime = MmkvCache.instance.getLong(AdPopPrefs.getLastShowTimeKey(), 0L)
        // 离上次显示超过 10s ，允许显示
        if (abs(System.currentTimeMillis() - lastShowAdPopTime) > 10000) {
            return true
        }
        return false
    }


    @Keep
    data class PriorityDialog(val dialog: AdPopLifecycle, val level: Int = -1)
}
