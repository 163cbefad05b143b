/*
 * Keeps a reference to whichever ShanYanOneKeyActivity is alive, so other code can reach it
 * through shanYanActivity. The reference is set when such an activity is created and cleared when
 * that same instance is destroyed; no callbacks arrive unless this object is registered with the
 * Application.
 */
package app.user

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity

object OneKeyActivityHolder : Application.ActivityLifecycleCallbacks {

    /**
     * Null when none exists. If a second one is created, it overwrites the first, and the identity
     * check on destroy keeps the newer reference.
     */
    var shanYanActivity: ShanYanOneKeyActivity? = null

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == shanYanActivity) {
            shanYanActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ShanYanOneKeyActivity) {
            shanYanActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
