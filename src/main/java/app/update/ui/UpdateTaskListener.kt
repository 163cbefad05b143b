/*
 * Gives empty bodies to all of Aria's download callbacks except running, complete and fail. An
 * implementer therefore writes only those three, which are the ones Dispatcher forwards.
 */
package app.update.ui

import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask

/** Hears the update download's progress, completion and failure (on the main thread). */
interface UpdateTaskListener : DownloadTaskListener {
    override fun onWait(task: DownloadTask?) {}
    override fun onPre(task: DownloadTask?) {}
    override fun onTaskPre(task: DownloadTask?) {}
    override fun onTaskResume(task: DownloadTask?) {}
    override fun onTaskStart(task: DownloadTask?) {}
    override fun onTaskStop(task: DownloadTask?) {}
    override fun onTaskCancel(task: DownloadTask?) {}
    override fun onNoSupportBreakPoint(task: DownloadTask?) {}
}
