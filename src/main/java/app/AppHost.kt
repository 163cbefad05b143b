/*
 * An abstract contract with no state of its own. A subclass supplies the page's application, its
 * lifecycle reactions, title, colors and layout, its views and its string parameters.
 */
package app

import android.app.Application
import android.content.Context
import android.util.ArrayMap
import android.view.View

/**
 * A page hosted inside an activity: it is attached to the application, makes its title and
 * content views, follows the activity's lifecycle and may take Back; [getPageName] names it for
 * the page statistics.
 */
abstract class AppHost {
    /**
     * Both the attached application and the host application may be null, so callers of
     * getHostApplication must allow for null.
     */
    abstract fun getHostApplication(): Application?
    abstract fun attach(application: Application?)
    abstract fun onStart()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStop()
    abstract fun onDestroy()

    /** True when the page handled Back itself. */
    abstract fun onBackPressed(): Boolean
    abstract fun getPageName(): String?
    abstract fun getTitle(): String?
    abstract fun getTitleColor(): Int
    abstract fun getBackgroundColor(): Int
    abstract fun getLayoutId(): Int
    abstract fun createTitleView(parent: Context?): View?
    abstract fun createContentView(parent: Context?): View?
    abstract fun getContentView(): View?
    abstract fun getParams(): ArrayMap<String, String>?
    abstract fun setParams(map: ArrayMap<String, String>?)
}
