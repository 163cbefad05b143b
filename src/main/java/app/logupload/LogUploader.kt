/*
 * Records each app launch in the local database and decides whether to trigger an upload. The work
 * runs on LogReporter's worker thread: the launch row is saved first, then an upload LogMessage is
 * enqueued when the stored last-upload date is not today or ten or more rows are still unreported.
 */
package app.logupload

import android.content.Context
import app.base.util.DateUtils
import app.core.state.UsageState
import app.logupload.message.LogMessage
import app.util.MmkvCache
import com.welvilia.xmlog.api.db.AppLogDatabase
import com.welvilia.xmlog.api.db.KbLaunchEntity
import java.util.Date

object LogUploader {
    const val LAST_UPLOAD_DATE_KEY = "last_upload_kblog_date"

    fun reportLaunch(context: Context, count: Int) {
        val log = UsageState()
        log.title = System.currentTimeMillis().toString()
        log.count = "1"
        log.duration = context.packageName
        log.total = count.toString()
        // The count query runs after the insert, so it includes this launch; a missing stored date
        // reads as 0, which is never today, so the first launch triggers an upload.
        LogReporter.instance.post(Runnable {
            saveLaunchLog(context, log)
            // 如果当天没有上报过日志则上报
            val lastUpload = MmkvCache.getLong(LAST_UPLOAD_DATE_KEY, 0)
            val unreportLogCount = AppLogDatabase.getInstance(context).kbLaunchLogDao().queryUnreportLogCount()
            if (!DateUtils.isToday(Date(lastUpload))) {
                enqueueUpload(context)
            } else if (unreportLogCount >= 10) {
                enqueueUpload(context)
            }
        })
    }

    private fun saveLaunchLog(context: Context, log: UsageState) {
        val entity = KbLaunchEntity()
        entity.kbatchid = log.title
        entity.status = log.count
        entity.app_name = log.duration
        entity.counts = log.total
        entity.reportstatus = 0
        AppLogDatabase.getInstance(context).kbLaunchLogDao().insertKbLaunchLog(entity)
    }

    private fun enqueueUpload(context: Context) {
        LogReporter.instance.enqueue(LogMessage(context))
    }

}
