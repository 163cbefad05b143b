package app.update.ui

import android.content.Context
import android.os.Environment
import app.config.AppUrls
import app.core.UrlEnvironment
import com.arialyy.aria.core.task.DownloadTask
import java.io.File

/**
 * Runs the one update download at a time and hands its events to every registered listener.
 * A start while the same URL is downloading only adds the listener.
 */
object UpdateManager {
    private val listeners = LinkedHashSet<UpdateTaskListener>()
    private var task: DownloadTask? = null

    private val dispatcher = object : DownloadTask.Listener {
        override fun onTaskRunning(t: DownloadTask?) = ArrayList(listeners).forEach { it.onTaskRunning(t) }
        override fun onTaskComplete(t: DownloadTask?) = ArrayList(listeners).forEach { it.onTaskComplete(t) }
        override fun onTaskFail(t: DownloadTask?, e: Exception?) = ArrayList(listeners).forEach { it.onTaskFail(t, e) }
    }

    /** A URL without scheme is taken relative to the download host of the environment. */
    fun resolveUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val release = UrlEnvironment.isReleaseEnvironment(lib.app.common.util.AppContext.getContext())
        val host = if (release) AppUrls.DOWNLOAD_BASE_URL else AppUrls.DOWNLOAD_TEST_URL
        return host + (if (url.startsWith("/")) url else "/$url")
    }

    fun addListener(listener: UpdateTaskListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: UpdateTaskListener) {
        listeners.remove(listener)
    }

    fun isDownloading(): Boolean = task != null

    /** Downloads [url] into the app's download folder as [name] (e.g. "/2.1.0.apk"). */
    fun startDownload(context: Context, listener: UpdateTaskListener, url: String, name: String) {
        addListener(listener)
        if (task?.key == url) return
        task?.cancel()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val newTask = DownloadTask(url, File(dir, name.trimStart('/')).absolutePath)
        task = newTask
        newTask.start(dispatcher)
    }

    /** Forgets the finished (or failed) download, so the next start downloads again. */
    fun finishDownload() {
        task = null
    }
}
