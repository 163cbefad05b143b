/*
 * Treats each activity's resume and the matching pause as one page visit, and the other lifecycle
 * callbacks do nothing. It reports only once it is registered on the Application.
 */
package app.analytics.tracking.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsFacade

/** Reports each activity as a page: shown from resume to pause, named by its class. */
object LifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Pages are keyed by simple class name, so two activities with the same simple name in
        // different packages count as one page.
        AnalyticsFacade.startPage(AnalyticsFacade.getSimpleClassName(activity), true)
    }

    override fun onActivityPaused(activity: Activity) {
        AnalyticsFacade.endPage(AnalyticsFacade.getSimpleClassName(activity), true)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
