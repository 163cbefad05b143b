/*
 * Runs log work on one background HandlerThread and posts log payloads over HTTP. enqueue wraps a
 * LogEntry in a message whose what is the entry id; the handler then calls the entry's dispatch
 * with itself and its report with this reporter as sender. postLog sends gzipped data and delivers
 * its callback back on that same thread through post, so callback code runs on the worker thread.
 * One lazily built instance is shared.
 */
package app.logupload

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import app.config.AppUrls
import app.core2.Core2Config
import app.logupload.callback.ResultCallback
import com.welvilia.sdk.network.ReCodeUtils
import com.xm.xmcommon.business.http.XMHttpRequestManager
import com.xm.xmcommon.business.http.XMRequestCallback
import org.json.JSONObject

class LogReporter : LogSender {
    private val handler: Handler
    private val THREAD_NAME = "logReporter"

    private constructor() {
        val thread = HandlerThread(THREAD_NAME)
        thread.start()
        // Messages carry a LogEntry in obj; Runnables sent through post run directly and never
        // reach handleMessage, so the cast only sees enqueued entries.
        handler = object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                val log = msg.obj as LogEntry
                log.dispatch(this)
                log.report(this@LogReporter)
            }
        }
    }

    /**
     * Removes pending messages with this code, which are the queued entries with that id, because
     * enqueue uses the entry id as the message code.
     */
    override fun cancelMessages(what: Int) {
        handler.removeMessages(what)
    }

    override fun postLog(params: String?, callback: ResultCallback<String>?) {
        XMHttpRequestManager.postWithGzip(AppUrls.getOpenUrl(Core2Config.isTest) + VOICE_OPEN_PATH, params, object : XMRequestCallback() {
            override fun onSuccess(result: String?) {
                // Success needs the response to carry the marked field, its decoded content to
                // parse as JSON, and status equal to "0"; any other outcome falls through to
                // onFailed with code -1.
                if (!result.isNullOrEmpty() && result.contains("RQXGIr")) {
                    val obj = JSONObject(result)
                    if (obj.has("RQXGIr")) {
                        val msg = ReCodeUtils.decode(obj.optString("RQXGIr"))
                        val jsonObject = JSONObject(msg)
                        val result = jsonObject.optString("status")
                        if ("0" == result) {
                            post(Runnable { callback?.onSuccess(result) })
                            Log.d("KbLaunchLog", "上报成功")
                            return
                        } else {
                            Log.d("KbLaunchLog", "上报失败")
                        }
                    }
                }

                post(Runnable { callback?.onFailed(-1, "上报失败") })
            }

            override fun onFailure(msg: String?) {
                post(Runnable { callback?.onFailed(-1, msg) })
            }
        })
    }

    fun post(r: Runnable) {
        handler.post(r)
    }

    fun postDelayed(r: Runnable, time: Long) {
        handler.postDelayed(r, time)
    }

    fun enqueue(log: LogEntry?) {
        log ?: return
        val message = handler.obtainMessage(log.id)
        message.obj = log
        handler.sendMessage(message)
    }

    companion object {
        const val VOICE_OPEN_PATH = "/gamefunction_logs/voice/open"

        private val INSTANCE_LAZY = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogReporter() }
        val instance by INSTANCE_LAZY

    }
}
