/*
 * Channel a LogEntry reports through: posting payloads and cancelling queued messages by code.
 */
package app.logupload

import app.logupload.callback.ResultCallback

interface LogSender {
    fun postLog(params: String?, callback: ResultCallback<String>?)
    fun cancelMessages(what: Int)
}
