/*
 * Passes every lifecycle callback through dispatch to the registered listeners, in registration
 * order and after the framework's own handling. A request-code map hands the result of each page
 * started by route back to one callback. The content view gets its fitsSystemWindows flag each
 * time the content changes, and Back asks onActivityBack before closing. Listeners are dropped
 * after the destroy step, so each activity instance holds them only for its own life.
 */
package app.picker

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.util.SparseArray
import com.alibaba.android.arouter.launcher.ARouter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The base of the app's activities: the status bar is styled by [setStatusBar], the content view
 * fits the system windows when [isFitsSystemWindows] says so, Back goes to [onActivityBack]
 * first, and listeners registered with [addOnActivityLifeCycleChangeListener] hear each
 * lifecycle step.
 */
open class BaseActivity : AppCompatActivity() {

    /** Hears the activity's lifecycle steps. */
    interface LifecycleListener {
        fun onCreate()
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
        fun onDestroy()

        /** True: the listeners registered after this one do not hear the step. */
        fun shouldIntercept(): Boolean
    }

    /** Hears the result of a page opened by [startActivityForResult] with a route path. */
    interface ActivityResultCallback {
        fun onActivityResult(baseActivity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Ordered by registration; the same listener, by equals, is never added twice.
     */
    private val lifecycleListeners = ArrayList<LifecycleListener>()
    /**
     * Keyed by request code; a second request with the same code replaces the first callback
     * before any result arrives.
     */
    private val resultCallbacks = SparseArray<ActivityResultCallback>()

    /** Opens the page routed at [path]; its result reaches [callback] once. */
    fun startActivityForResult(path: String, requestCode: Int, callback: ActivityResultCallback) {
        resultCallbacks.put(requestCode, callback)
        ARouter.getInstance().build(path).navigation(this, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no callback, such as those of pages started another way, stop here after
        // the framework has handled them.
        val callback = resultCallbacks.get(requestCode) ?: return
        // Removed before the call so each callback fires once, and so the callback may register a
        // new one under the same code.
        resultCallbacks.remove(requestCode)
        callback.onActivityResult(this, requestCode, resultCode, data)
    }

    /** The window's content frame, which holds the view given to setContentView. */
    val rootView: View
        get() = findViewById(android.R.id.content)

    open fun isFitsSystemWindows(): Boolean = false

    /** True: dark status-bar icons, for a light page. */
    open fun isDarkStatusBar(): Boolean = true

    /** Styles the status bar; called when the activity is created. */
    open fun setStatusBar() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isDarkStatusBar()
    }

    /** Handles Back; true when handled, false lets the activity close as usual. */
    open fun onActivityBack(): Boolean = false

    open fun clearViewCache() {}

    open fun findCachedView(id: Int): View? = findViewById(id)

    fun addOnActivityLifeCycleChangeListener(listener: LifecycleListener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener)
    }

    private inline fun dispatch(step: (LifecycleListener) -> Unit) {
        // Iterates over a copy, so a listener may register others during a step without disturbing
        // this loop; new listeners join from the next step. The intercepting listener still hears
        // the step itself, because the check comes after the call.
        for (listener in ArrayList(lifecycleListeners)) {
            step(listener)
            if (listener.shouldIntercept()) break
        }
    }

    override fun onContentChanged() {
        // Child 0 of the content frame is the view given to setContentView. Setting the flag again
        // on every content change covers a view that replaces the old one, and an empty frame
        // leaves nothing to set.
        super.onContentChanged()
        (rootView as? ViewGroup)?.getChildAt(0)?.fitsSystemWindows = isFitsSystemWindows()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!onActivityBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is styled before any listener hears onCreate.
        setStatusBar()
        dispatch { it.onCreate() }
    }

    override fun onStart() {
        super.onStart()
        dispatch { it.onStart() }
    }

    override fun onResume() {
        super.onResume()
        dispatch { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        dispatch { it.onPause() }
    }

    override fun onStop() {
        super.onStop()
        dispatch { it.onStop() }
    }

    override fun onDestroy() {
        super.onDestroy()
        dispatch { it.onDestroy() }
        // Cleared after the destroy step, so listeners still get that step and are then no longer
        // held by this activity.
        lifecycleListeners.clear()
    }
}
