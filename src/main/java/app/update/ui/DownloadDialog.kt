/*
 * Wires both of the progress view's callbacks to dismiss in init. On each show, it displays the
 * version and asks the progress view to start the download with url, fileName and updateType. The
 * Factory and companion builders both just call the constructor.
 */
package app.update.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ixrarix.dj.zhuzhu.R

/**
 * Shows the update download's progress ([UpdateProgressView]); it starts when the dialog shows.
 * "后台下载" closes the dialog and lets the download go on; the dialog closes itself when the
 * download ends. A forced update (type 2) cannot be sent to the background or cancelled.
 */
class DownloadDialog(
    context: Context,
    private val url: String,
    private val fileName: String,
    private val updateType: Int,
    private val version: String?
) : Dialog(context, R.style.DialogThemeDefalut) {

    val progressView: UpdateProgressView

    init {
        setContentView(R.layout.dialog_download)
        progressView = findViewById(R.id.v_update_progress)
        val forced = updateType == 2
        // Not cancelable for a forced update, so back presses and outside taps cannot close it.
        setCancelable(!forced)
        findViewById<View>(R.id.iv_background_download).visibility = if (forced) View.GONE else View.VISIBLE
        progressView.backgroundDownload = { dismiss() }
        progressView.downloadComplete = { dismiss() }
    }

    override fun show() {
        super.show()
        // super.show runs first, so the download starts only once the dialog is on screen. A null
        // version shows as an empty string.
        progressView.setVersion(version ?: "")
        progressView.startUpdate(url, fileName, updateType)
    }

    object Factory {
        fun create(context: Context, url: String, fileName: String, updateType: Int, version: String?): DownloadDialog =
            DownloadDialog(context, url, fileName, updateType, version)
    }

    companion object {
        fun newInstance(context: Context, url: String, fileName: String, updateType: Int, version: String?): DownloadDialog =
            DownloadDialog(context, url, fileName, updateType, version)
    }
}
