/*
 * Vertical, centered view that shows the progress of an update download and reports its end
 * through two callbacks. startUpdate resolves the URL through UpdateManager, registers this view
 * as a task listener and starts the download. UpdateManager then calls onTaskRunning,
 * onTaskComplete or onTaskFail, and each of these passes the task to a handler. Every handler acts
 * only on tasks whose key equals updateUrl, so events for other downloads are ignored. On success
 * or failure the view unregisters, tells UpdateManager the download is finished and invokes
 * downloadComplete. Detaching from the window also unregisters it.
 */
package app.update.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import app.analytics.ClickTracker
import app.common.util.AppInfo
import app.kit.util.MainThread
import app.ui.click.lastClickTime
import app.ui.toast.ToastUtils
import app.user.binding.ViewUpdateIngBinding
import com.arialyy.aria.core.task.DownloadTask
import com.welvilia.ixdatra.user.R
import java.io.File

class UpdateProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), UpdateTaskListener {

    private lateinit var binding: ViewUpdateIngBinding
    /**
     * Matched against task.key in every handler. It stays empty until startUpdate runs.
     */
    var updateUrl: String = ""
    /**
     * startUpdate overwrites this with its _update_type argument.
     */
    var update_type = 2

    /**
     * Run when the background-download button passes the click throttle.
     */
    var backgroundDownload: () -> Unit = {}  // 默认空的 lambda

    /**
     * Run after both success and failure, after UpdateManager.finishDownload.
     */
    var downloadComplete: () -> Unit = {}  // 默认空的 lambda

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        initView()
    }

    private fun initView() {
        // View.inflate with this view as root attaches the layout to it and returns it, so bind
        // wraps this view itself.
        binding = ViewUpdateIngBinding.bind(View.inflate(context, R.layout.view_update_ing, this))

        val ivBackgroundDownload = binding.ivBackgroundDownload
        ivBackgroundDownload.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms; checkable views are never throttled
            if (currentTimeMillis - ivBackgroundDownload.lastClickTime > 800L || ivBackgroundDownload is Checkable) {
                // Only accepted clicks update lastClickTime. For example, clicks at 0 and 500 ms:
                // the second is dropped, and one at 900 ms passes because 900 − 0 > 800.
                ivBackgroundDownload.lastClickTime = currentTimeMillis
                backgroundDownload.invoke()
                ClickTracker.trackClick(it)
            }
        }
    }

    override fun onTaskComplete(task: DownloadTask?) {
        handleDownloadSuccess(task)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        updateProgress(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        handleDownloadFailure(task)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the manager from calling into a view that is no longer attached.
        UpdateManager.removeListener(this)
    }

    fun startUpdate(url: String, name: String, _update_type: Int) {
        update_type = _update_type
        // Task keys are compared with the resolved URL, not the raw url argument.
        updateUrl = UpdateManager.resolveUrl(url)

        // 添加下载注册
        UpdateManager.addListener(this)
        // The listener is registered before the download starts, so early callbacks can reach this
        // view.
        UpdateManager.startDownload(context, this, updateUrl, name)
    }

    fun handleDownloadSuccess(task: DownloadTask?) {
        // TextUtils.equals gives false for a null task or key, because updateUrl is never null.
        if (TextUtils.equals(updateUrl, task?.key)) {
            UpdateManager.removeListener(this)
            ToastUtils.show(context, "下载成功")
            UpdateManager.finishDownload()
            downloadComplete.invoke()
            // Only RuntimeException is caught. The callback and the toasts above have already run
            // either way.
            try {
                var filePath = task?.getFilePath()
                if (!TextUtils.isEmpty(filePath)) {
                    val dir = File(filePath).parent
                    if (!TextUtils.isEmpty(dir)) {
                        // The null check above makes filePath!! hold here. The path and its parent
                        // folder are passed to AppInfo on the main thread.
                        MainThread.post { AppInfo.onFileDownloaded(dir, filePath!!) }
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    fun handleDownloadFailure(task: DownloadTask?) {
        if (TextUtils.equals(updateUrl, task?.key)) {
            // Same order as on success: unregister, finish, then notify. Here the toast comes
            // after finishDownload.
            UpdateManager.removeListener(this)
            UpdateManager.finishDownload()
            ToastUtils.showWithType(ToastUtils.ToastType.COMMON, context, "下载失败请重试!")
            downloadComplete.invoke()
        }
    }

    fun updateProgress(task: DownloadTask?) {
        if (TextUtils.equals(updateUrl, task?.key)) {
            // The bar and the label use the same percent. For example, 42 sets the progress to 42
            // and the text to "42%".
            binding.progress.progress = (task?.getPercent() ?: 0).toInt()
            // 进度
            binding.tvProgress.text = "${(task?.getPercent() ?: 0).toInt()}%"
        }
    }

    fun setVersion(ver: String) {
        // Adds a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        binding.tvVersion.text = "V$ver"
    }
}
