/*
 * Base of the app modules that ModuleManager holds. attach stores whatever context it is given,
 * which may be null, and init replaces it with a non-null one, so context is only sure to be set
 * once init has run. An override of attach or init that does not call super leaves context unset.
 */
package lib.base.module

import android.content.Context
import android.util.ArrayMap

/**
 * A part of the app that the [ModuleManager] runs through the application's life: attached in
 * `attachBaseContext`, given the shared [params] and inited in `onCreate`, started once it may
 * run (consent known), told when the user agrees to the agreement, destroyed at the end.
 */
abstract class BaseModule {

    /** The context the module was attached with; the application once [init] has run. */
    var context: Context? = null
        private set

    /** The app's settings map, the same instance for every module; set before [init]. */
    var params: ArrayMap<String, String>? = null

    open fun attach(context: Context?) {
        this.context = context
    }

    open fun init(context: Context) {
        this.context = context
    }

    open fun start() {}

    open fun destroy() {}

    /** The user has accepted the agreement (consent is stored before this is called). */
    open fun onAgree() {}
}
