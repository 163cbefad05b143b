/*
 * Registers the one-key holder for activity lifecycle callbacks once per process, and asks
 * UserManager for a login on every start.
 */
package app.ui.page.mine.setup.startup

import android.app.Application
import app.login.ui.UserManager
import app.user.OneKeyActivityHolder
import lib.app.common.util.AppContext

/**
 * What the mine module sets up when it starts: the one-key sign-in page holder hears the
 * activities' lifecycle, and a user without an account gets a guest account.
 */
object MineStartup {
    /**
     * Guards the registration because start may run again; the app context must be the Application
     * or the cast below throws.
     */
    private var registered = false

    fun start() {
        if (!registered) {
            registered = true
            (AppContext.getContext() as Application).registerActivityLifecycleCallbacks(OneKeyActivityHolder)
        }
        UserManager.requireLogin()
    }
}
