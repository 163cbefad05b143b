/*
 * Builds the ad SDK configuration and hands it to AdConfigInitializer.init. The slot settings come
 * from the given config list and the URL settings from the debug flag. An image loader and the
 * caller's custom params are also attached.
 */
package ad.popup

import android.app.Application
import com.welvilia.ad.AdDefaultConfigBean
import ad.sdk.config.AdConfigBuilder
import ad.sdk.config.AdConfigInitializer
import adsdk.ParamProvider

object AdSdkInitializer {

    fun init(
        app: Application?,
        customParams: ParamProvider,
        config: List<AdDefaultConfigBean.NewConfig>?,
        isDebug: Boolean,
    ) {
        val slotConfig = SlotConfigProvider(config)
        val debugConfig = DebugUrlConfig(isDebug)

        // One isDebug value drives the URL config, debug mode and logging together, so logging is
        // on exactly when debug mode is.
        AdConfigInitializer.init(
            app,
            AdConfigBuilder.Builder()
                .setImageLoader(AdImageLoader())
                .setSlotConfig(slotConfig)
                .setCustomParams(customParams)
                .setUrlConfig(debugConfig)
                .setDebug(isDebug)
                .setLogEnabled(isDebug)
                .build(),
        )
    }
}
