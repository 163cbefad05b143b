/*
 * Holds the request hooks in companion statics, so one listener and one params source serve the
 * whole process; each setter call replaces the previous value, and passing null clears it. Only
 * init writes the test flags, and until it runs they keep the production defaults.
 */
package app.util

import android.content.Context
import android.util.ArrayMap
import lib.base.module.BaseModule

/**
 * The module that holds what the app's requests share: the status callback the server's status
 * codes go to, the source of the common headers/cookies/params, and the test switch of the
 * policy pages (the flags below, set from the app's "DEBUG" setting when the module is inited).
 */
class PolicyUrls : BaseModule() {

    /** Receives a status code the server answered with, and its message. */
    interface StatusCallback {
        fun onStatus(code: Int, msg: String?)
    }

    /** Supplies the headers, cookies and params every request carries (null: none). */
    interface ParamsSource {
        fun getHeaders(): ArrayMap<String, String>?
        fun getCookies(): ArrayMap<String, String>?
        fun getParams(): ArrayMap<String, String>?
    }

    override fun init(context: Context) {
        super.init(context)
        // A missing params map, a missing entry or any value other than "DEBUG" counts as
        // production.
        val test = params?.get("DEBUG") == "DEBUG"
        // Both flags come from the one test value, so after init they are always opposite.
        isTest = test
        isProd = !test
    }

    companion object {
        /** True when the policy pages come from the test environment. */
        @JvmField
        var isTest = false

        @JvmField
        var isProd = true

        private var statusListener: StatusCallback? = null
        private var paramsSource: ParamsSource? = null

        @JvmStatic
        fun getStatusListener(): StatusCallback? = statusListener

        @JvmStatic
        fun getParamsSource(): ParamsSource? = paramsSource

        @JvmStatic
        fun setStatusListener(listener: StatusCallback?) {
            statusListener = listener
        }

        @JvmStatic
        fun setParamsSource(source: ParamsSource?) {
            paramsSource = source
        }
    }
}
