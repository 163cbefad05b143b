/*
 * Maps BaseModule's attach, init, start and destroy onto overridable hooks, and tracks whether
 * creation has finished.
 */
package app.component.base

import android.content.Context
import android.util.ArrayMap
import lib.base.module.BaseModule

/**
 * A module written as a component: [onAttach] when attached; on init the settings are handed
 * over ([onConfigChanged], which reads [getMetaData]) before [onCreate]; [onStart] when started;
 * [onStop] then [onDestroy] when destroyed.
 */
open class ModuleComponent : BaseModule() {

    private var created = false

    override fun attach(context: Context?) {
        super.attach(context)
        // A null context skips onAttach, so overrides always receive a non-null one.
        if (context != null) onAttach(context)
    }

    override fun init(context: Context) {
        super.init(context)
        onConfigChanged()
        onCreate()
        // Set only after onCreate returns, so an exception inside it leaves isReady false.
        created = true
    }

    override fun start() {
        onStart()
    }

    override fun destroy() {
        // onStop runs before onDestroy even when start was never called, so onStop must cope with
        // a component that never started.
        onStop()
        onDestroy()
        created = false
    }

    /** The settings map the app gave its modules, or null before it was given. */
    fun getMetaData(): ArrayMap<String, String>? = params

    /** True once [onCreate] has run, until the component is destroyed. */
    open fun isReady(): Boolean = created

    open fun onAttach(context: Context) {}

    open fun onConfigChanged() {}

    open fun onCreate() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
