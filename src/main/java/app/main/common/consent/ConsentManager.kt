/*
 * Persists the agreement in private preferences and holds at most one action to run once it is
 * given.
 */
package app.main.common.consent

import android.content.Context
import lib.app.common.util.AppContext

/**
 * Whether the user has accepted the agreement (privacy policy and user agreement), kept across
 * launches. The app's start-up work that needs consent is handed to [whenAgreed].
 */
object ConsentManager {

    private const val PREFS = "consent"
    private const val KEY_AGREED = "agreed"

    /**
     * Only one action is kept, so a second whenAgreed before agree replaces the first.
     */
    private var waiting: Runnable? = null

    private fun prefs() = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isAgreed(): Boolean = prefs().getBoolean(KEY_AGREED, false)

    /** Stores the consent, then runs the work that was waiting for it. */
    @JvmStatic
    fun agree() {
        // apply writes in the background but updates the in-memory value at once, so isAgreed is
        // true right after this.
        prefs().edit().putBoolean(KEY_AGREED, true).apply()
        val action = waiting
        // Cleared before running, so the action runs at most once even if it calls agree or
        // whenAgreed itself.
        waiting = null
        action?.run()
    }

    /**
     * Runs [action] now when consent is already stored, otherwise keeps it (in place of one kept
     * before) until [agree] is called.
     */
    @JvmStatic
    fun whenAgreed(action: Runnable) {
        if (isAgreed()) {
            // Drops any action kept earlier, which then never runs.
            waiting = null
            action.run()
        } else {
            waiting = action
        }
    }
}
