/*
 * Sends waiting launch rows to the server in one post, together with the client's common
 * parameters, and records success. The handler step removes other queued messages with this id.
 * report then reads the rows from the database, builds the body and posts it, and the callback
 * marks the rows and stores the time.
 */
package app.logupload.message

import android.content.Context
import android.os.Handler
import android.util.Log
import app.common.ClientParams
import app.logupload.LogEntry
import app.logupload.LogSender
import app.logupload.LogUploader
import app.logupload.callback.ResultCallback
import app.util.MmkvCache
import com.welvilia.xmlog.api.db.AppLogDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads every stored launch not yet reported. On success those rows are marked reported and
 * the upload date is stored under [LogUploader.LAST_UPLOAD_DATE_KEY].
 */
class LogMessage(private val context: Context) : LogEntry() {

    override val id: Int = ID

    override fun dispatch(handler: Handler?) {
        // This upload carries every waiting row, so uploads queued behind it are dropped.
        handler?.removeMessages(id)
    }

    override fun report(sender: LogSender?) {
        val dao = AppLogDatabase.getInstance(context).kbLaunchLogDao()
        val logs = dao.queryUnreportLogs()
        // No rows or no sender means no post and no change to the stored date.
        if (logs.isEmpty() || sender == null) return
        val rows = JSONArray()
        for (log in logs) {
            // Each row carries kbatchid, status, app_name and counts. The body has the shape
            // {"common": {...}, "logs": [...]}.
            rows.put(JSONObject()
                .put("kbatchid", log.kbatchid)
                .put("status", log.status)
                .put("app_name", log.app_name)
                .put("counts", log.counts))
        }
        val params = JSONObject()
            .put("common", JSONObject(ClientParams.instance().commonParams()))
            .put("logs", rows)
        // Taken before posting so the callback uses the last id of the rows queried here, not of
        // rows stored later.
        val lastId = logs.last().id
        sender.postLog(params.toString(), object : ResultCallback<String> {
            override fun onSuccess(t: String) {
                dao.updateReportStatus(lastId, REPORTED)
                // Stores the current time in milliseconds under that key.
                MmkvCache.put(LogUploader.LAST_UPLOAD_DATE_KEY, System.currentTimeMillis())
            }

            override fun onFailed(code: Int, msg: String?) {
                // The rows stay unreported and go with a later upload.
                Log.d("KbLaunchLog", "upload failed: $code $msg")
            }
        })
    }

    companion object {
        /**
         * This is also the message id that dispatch removes from the handler queue.
         */
        const val ID = 1001
        const val REPORTED = 1
    }
}
