/*
 * Posts or runs work on the main looper through one shared handler.
 */
package app.kit.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main (UI) thread.
 */
object MainThread {

    /**
     * Created on first use and bound to the main looper whatever thread that use happens on.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Queues [runnable] on the main thread, even when called from it. */
    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /** Runs [runnable] on the main thread after [delayMillis]. */
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    /** Runs [runnable] at once when already on the main thread, otherwise posts it there. */
    @JvmStatic
    fun runOnUi(runnable: Runnable) {
        // On the main thread this runs synchronously before returning, unlike post, which always
        // defers until the current message finishes.
        if (isMainThread()) runnable.run() else handler.post(runnable)
    }
}
