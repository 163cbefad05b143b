/*
 * Every public entry point funnels into the three-argument show, which posts its work to the main
 * thread. There the previous toast is cancelled, and a new short toast is made, shown and kept in
 * current.
 */
package app.ui.toast

import android.content.Context
import android.widget.Toast
import app.kit.util.MainThread

/**
 * Short toasts. A new toast replaces the one still showing; [cancel] hides it. Calls from other
 * threads are moved to the main thread. A null context or message shows nothing.
 */
object ToastUtils {

    enum class ToastType { COMMON }

    /**
     * Read and written only inside runOnUi blocks, so it is touched only on the main thread.
     */
    private var current: Toast? = null

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        show(ToastType.COMMON, context, msg)
    }

    @JvmStatic
    fun show(type: ToastType, context: Context?, msg: CharSequence?) {
        if (context == null || msg == null) return
        // The application context keeps the toast from holding an activity; the given context is
        // the fallback when it has none.
        val appContext = context.applicationContext ?: context
        MainThread.runOnUi {
            current?.cancel()
            current = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).also { it.show() }
        }
    }

    @JvmStatic
    fun showWithType(type: ToastType, context: Context?, msg: CharSequence?) {
        show(type, context, msg)
    }

    @JvmStatic
    fun showSuccess(context: Context?, msg: CharSequence?) {
        show(ToastType.COMMON, context, msg)
    }

    @JvmStatic
    fun showError(type: ToastType, context: Context?, msg: CharSequence?) {
        show(type, context, msg)
    }

    /** Hides the toast that is showing, if any. */
    @JvmStatic
    fun cancel() {
        MainThread.runOnUi {
            current?.cancel()
            current = null
        }
    }
}
