package app.update.ui

import com.arialyy.aria.core.task.DownloadTask

/** Hears the update download's progress, completion and failure (on the main thread). */
interface UpdateTaskListener : DownloadTask.Listener
