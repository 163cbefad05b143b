/*
 * A queued log job; its id becomes the message code, then dispatch and report run.
 */
package app.logupload

import android.os.Handler

abstract class LogEntry {

    abstract val id: Int

    abstract fun report(sender: LogSender?)

    abstract fun dispatch(handler: Handler?)

}
