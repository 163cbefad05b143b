/*
 * Keeps the provider and the listener in the companion, shared by every instance; start reads both
 * at that moment, so they take effect only if set before the module starts.
 */
package lib.app.attribution

import android.content.Context
import lib.base.module.BaseModule

/**
 * Install attribution: when started it asks the [ChannelProvider] which channel the install came
 * from and reports it, with a message naming the source, to the attribution listener.
 */
class CoreModule : BaseModule() {

    /** Tells which channel the app was installed from. */
    interface ChannelProvider {
        fun getChannel(context: Context): String?
    }

    fun interface AttributionListener {
        fun onAttribution(channel: String?, msg: String?)
    }

    override fun start() {
        // Without a context, nothing is reported at all.
        val ctx = context ?: return
        val channel = channelProvider?.getChannel(ctx)
        // A missing provider still reports, with a null channel; a missing listener drops the
        // report.
        attributionListener?.onAttribution(channel, MSG_ATTRIBUTION)
    }

    companion object {
        const val MSG_ATTRIBUTION = "attribution"

        private var attributionListener: AttributionListener? = null
        private var channelProvider: ChannelProvider? = null

        @JvmStatic
        fun setAttributionListener(listener: AttributionListener?) {
            attributionListener = listener
        }

        @JvmStatic
        fun setChannelProvider(provider: ChannelProvider?) {
            channelProvider = provider
        }
    }
}
