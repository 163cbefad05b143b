/*
 * Stores the Application and hands it out; each init call replaces it and calls
 * ActivityStack.register again.
 */
package lib.app.common.util

import android.app.Application
import android.content.Context
import app.common.ActivityStack

/**
 * The application context for code that has none at hand. App.attachBaseContext calls [init]
 * first thing; it also starts [ActivityStack]'s tracking of the running activities.
 */
object AppContext {

    /**
     * If getContext runs before init, it throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
        ActivityStack.register(app)
    }

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun get(): AppContext = this
}
