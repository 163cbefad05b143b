/*
 * Each report needs one activity lookup and, when the view has an id, one resource-name lookup.
 * The other three entry points only forward to track.
 */
package app.analytics

import android.view.View
import app.kit.util.ActivityUtils

/**
 * Reports accepted clicks to the analytics facade: the page is the simple name of the screen
 * holding the view, the sub id the view's resource id name (its class name when it has no id).
 * The four names are the spellings callers use for the same report.
 */
object ClickTracker {

    @JvmStatic
    fun track(view: View?) {
        if (view == null) return
        // When the context leads to no activity, the report uses the class name of the context
        // itself.
        val host: Any = ActivityUtils.getActivity(view.context) ?: view.context
        AnalyticsFacade.reportClick(AnalyticsFacade.getSimpleClassName(host), viewName(view))
    }

    @JvmStatic
    fun trackClick(view: View?) = track(view)

    @JvmStatic
    fun trackViewClick(view: View?) = track(view)

    @JvmStatic
    fun onViewClick(view: View?) = track(view)

    private fun viewName(view: View): String {
        if (view.id != View.NO_ID) {
            try {
                // A view with id R.id.btn_ok reports btn_ok, the entry name without the package or
                // the resource type.
                return view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                // ids made with View.generateViewId() have no resource name
            }
        }
        return AnalyticsFacade.getSimpleClassName(view)
    }
}
