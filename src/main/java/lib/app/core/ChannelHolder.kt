/*
 * Calls UrlEnvironment.getTestConfig each time it is asked, the same source RequestParams uses for
 * its channel header.
 */
package lib.app.core

import android.content.Context
import app.core.UrlEnvironment
import lib.app.attribution.CoreModule

/** The install channel is the build's channel setting in the manifest. */
class ChannelHolder : CoreModule.ChannelProvider {
    override fun getChannel(context: Context): String? = UrlEnvironment.getTestConfig(context)
}
