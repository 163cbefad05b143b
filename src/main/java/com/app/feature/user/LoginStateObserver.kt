/*
 * Picks one of two callbacks from UserManager's stored state, either at once or after a guest
 * login.
 */
package com.app.feature.user

import app.login.ui.UserManager

/**
 * Tells the caller the current login state: onLogin when a user is stored, onLogout otherwise.
 * With requireLogin set, a caller without a user first gets a guest account
 * (UserManager.requireLogin) and hears the state after that request.
 */
object LoginStateObserver {
    fun observe(onLogin: () -> Unit, onLogout: () -> Unit, requireLogin: Boolean) {
        if (requireLogin && !UserManager.isLoggedIn()) {
            // The state is read again when requireLogin calls back, so if no user was stored by
            // then the caller hears onLogout.
            UserManager.requireLogin { dispatch(onLogin, onLogout) }
        } else {
            dispatch(onLogin, onLogout)
        }
    }

    private fun dispatch(onLogin: () -> Unit, onLogout: () -> Unit) {
        if (UserManager.isLoggedIn()) onLogin() else onLogout()
    }
}
