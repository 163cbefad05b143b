/*
 * One shared instance that implements all seven Application.ActivityLifecycleCallbacks methods
 * with empty bodies.
 */
package lib.app.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's activity-lifecycle hook, registered by App; it takes no action on any event. */
object AppLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
