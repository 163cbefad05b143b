/*
 * Tracks live activities in a list ordered by last creation or resume, fed by lifecycle callbacks,
 * so current() can hand out the topmost usable one without keeping activities alive. Nothing is
 * recorded until register has run, and only its first call has any effect.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The app's running activities, newest last, kept from the application's lifecycle callbacks
 * (registered once by lib.app.common.util.AppContext.init).
 */
object ActivityStack {

    /**
     * Weak references mean a destroyed activity that was missed is never kept in memory by this
     * list.
     */
    private val activities = ArrayList<WeakReference<Activity>>()
    private var registered = false

    @JvmStatic
    fun register(app: Application) {
        // Guards against registering the callbacks twice, which would add every activity twice.
        if (registered) return
        registered = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(WeakReference(activity))
            }

            override fun onActivityResumed(activity: Activity) {
                // the resumed one becomes the newest
                remove(activity)
                // Example: A created, B created, then A resumed gives the order B, A, so current()
                // returns A.
                activities.add(WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    private fun remove(activity: Activity) {
        // This also drops references whose activity was already collected, so the list is pruned
        // on every resume and destroy.
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    /** The newest activity that is not finishing, or null. */
    @JvmStatic
    fun current(): Activity? {
        // Walks from the newest end and skips finishing activities, so during a finish() the
        // activity beneath is returned.
        for (i in activities.indices.reversed()) {
            val activity = activities[i].get()
            if (activity != null && !activity.isFinishing) return activity
        }
        return null
    }
}
