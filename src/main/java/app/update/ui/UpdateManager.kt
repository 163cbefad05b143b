/*
 * Keeps one download slot (taskUrl, taskId) and a set of listeners; Aria reports to Dispatcher,
 * which passes each event on to every listener. startDownload always adds the caller as a
 * listener. It starts a task only when the URL differs from the current one, and cancels any other
 * running task first. Callers must call finishDownload when the task ends; otherwise a later start
 * of the same URL only joins and downloads nothing.
 */
package app.update.ui

import android.content.Context
import android.os.Environment
import app.config.AppUrls
import app.core.UrlEnvironment
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.processor.IHttpFileLenAdapter
import com.arialyy.aria.core.task.DownloadTask
import java.io.File

/**
 * Runs the one update download at a time through Aria and hands its events to every registered
 * listener. A start while the same URL is downloading only adds the listener.
 */
object UpdateManager {
    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores a second add of the
     * same one. Listeners stay until removeListener; finishDownload does not clear them.
     */
    private val listeners = LinkedHashSet<UpdateTaskListener>()
    private var taskUrl: String? = null
    private var taskId = -1L

    private object Dispatcher : UpdateTaskListener {
        /**
         * Each event walks a copy of the set, so a listener may remove itself during the callback
         * without breaking the loop.
         */
        override fun onTaskRunning(t: DownloadTask?) = ArrayList(listeners).forEach { it.onTaskRunning(t) }
        override fun onTaskComplete(t: DownloadTask?) = ArrayList(listeners).forEach { it.onTaskComplete(t) }
        override fun onTaskFail(t: DownloadTask?, e: Exception?) = ArrayList(listeners).forEach { it.onTaskFail(t, e) }
    }

    /**
     * The length from Content-Length in any letter case: Aria's own adapter looks the header up as
     * "Content-Length" only, and the JDK's HttpURLConnection keeps the server's spelling.
     */
    private object FileLength : IHttpFileLenAdapter {
        /**
         * For example, a content-length key with value 1048576 gives 1048576. A missing header or
         * a non-numeric value gives -1, and a null key never matches.
         */
        override fun handleFileLen(headers: Map<String?, List<String>>): Long =
            headers.entries.firstOrNull { "Content-Length".equals(it.key, true) }?.value?.firstOrNull()?.toLongOrNull() ?: -1
    }

    /** A URL without scheme is taken relative to the download host of the environment. */
    fun resolveUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val release = UrlEnvironment.isReleaseEnvironment(lib.app.common.util.AppContext.getContext())
        val host = if (release) AppUrls.DOWNLOAD_BASE_URL else AppUrls.DOWNLOAD_TEST_URL
        // For example, apk/2.1.0.apk and /apk/2.1.0.apk both become the host followed by
        // /apk/2.1.0.apk.
        return host + (if (url.startsWith("/")) url else "/$url")
    }

    fun addListener(listener: UpdateTaskListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: UpdateTaskListener) {
        listeners.remove(listener)
    }

    fun isDownloading(): Boolean = taskUrl != null

    /** Downloads [url] into the app's download folder as [name] (e.g. "/2.1.0.apk"). */
    fun startDownload(context: Context, listener: UpdateTaskListener, url: String, name: String) {
        addListener(listener)
        // The listener was added before this check, so a second caller for the running URL joins
        // its events.
        if (taskUrl == url) return
        if (taskUrl != null) Aria.download(Dispatcher).load(taskId).cancel()
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used then.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        taskUrl = url
        Aria.download(Dispatcher).register()
        // Aria keeps an ended download's record, which fails a new task for the same URL and path.
        Aria.download(Dispatcher).getDownloadEntity(url)?.forEach { Aria.download(Dispatcher).load(it.id).removeRecord() }
        // The app's own files folder needs no storage permission (which API 33+ never grants).
        taskId = Aria.download(Dispatcher).load(url).setFilePath(File(dir, name.trimStart('/')).absolutePath, true)
            .option(HttpOption().setFileLenAdapter(FileLength)).ignoreCheckPermissions().create()
    }

    /** Forgets the finished (or failed) download, so the next start downloads again. */
    fun finishDownload() {
        taskUrl = null
    }
}
