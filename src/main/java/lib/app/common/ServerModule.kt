/*
 * Hands serverUrls to AppUrls once, during attach; a value set or changed later is not passed on.
 */
package lib.app.common

import android.content.Context
import app.config.AppUrls
import app.config.UrlProvider
import lib.base.module.BaseModule

/**
 * Points the app's URL lookups ([AppUrls]) at [serverUrls] when attached, so every address the
 * app asks for comes from the server set the app chose.
 */
class ServerModule : BaseModule() {

    /** Set before the module is registered: attach reads it. */
    var serverUrls: UrlProvider? = null

    override fun attach(context: Context?) {
        super.attach(context)
        // A null serverUrls is passed on as it is.
        AppUrls.setDelegate(serverUrls)
    }
}
