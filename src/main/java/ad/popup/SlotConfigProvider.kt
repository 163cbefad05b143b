/*
 * Turns a list of slot definitions into ClientSlotConfig objects for the slot SDK. getSlotConfig
 * picks the first entry whose pgtype matches and dispatches on its type string to one of four
 * builders. Each builder walks the entry's ids and adds one ad source per id that has a non-empty
 * adId and an adsrc of "gdt" or "jr", taking the app id from AdConfig. Every builder then sets a
 * max count of 5 and a 2000 ms timeout.
 */
package ad.popup

import adsdk.slot.model.ClientSlotConfig
import adsdk.slot.source.SlotConfigSource
import com.welvilia.ad.AdDefaultConfigBean.IdConfig
import com.welvilia.ad.AdDefaultConfigBean.NewConfig

class SlotConfigProvider(val configs: List<NewConfig>?) : SlotConfigSource {
    private val typeFeed = "feed"
    private val typeSplash = "splash"
    private val typeDraw = "draw"
    private val typeRewardVideo = "rewardvideo"
    private val typeInterstitial = "interstitial"
    override fun getSlotConfig(pgtype: String?, gametype: String?): ClientSlotConfig {
        // Only the first match counts, so later entries with the same pgtype are ignored; a null
        // configs list gives null here and therefore NONE.
        val found = configs?.firstOrNull { it.pgtype == pgtype }
        // The emptiness check runs after the search, so if pgtype is null and an entry's pgtype is
        // also null, that entry matches but NONE is still returned.
        if (found == null || pgtype.isNullOrEmpty()) {
            return ClientSlotConfig.NONE
        }
        // Any type other than the four handled strings gives NONE.
        return when (found.type) {
            typeFeed -> buildFeedConfig(found.ids)
            typeSplash -> buildSplashConfig(found.ids)
            typeRewardVideo -> buildRewardConfig(found.ids)
            typeInterstitial -> buildInterstitialConfig(found.ids)
            else -> ClientSlotConfig.NONE
        }
    }

    fun buildInterstitialConfig(ids: List<IdConfig>?): ClientSlotConfig {
        val cfg = ClientSlotConfig()
        // Sources are added in list order, and an id with an empty adId or an adsrc other than
        // "gdt" or "jr" is skipped. Example: ids gdt/"a", jr/"" and x/"b" yield a single "gdtsdk"
        // source for "a".
        ids?.forEach {
            if (it.adId.isNotEmpty()) {
                if (it.adsrc == "gdt") {
                    cfg.addAdSource("gdtsdk", "interstitial",
                        "interstitial", AdConfig.gdtAppId, it.adId, 1, it.weight)
                } else if (it.adsrc == "jr") {
                    // Unlike the gdt branch, the third argument here is
                    // "interstitial_fullscreen_video" rather than "interstitial".
                    cfg.addAdSource(
                        "toutiaosdk", "interstitial",
                        "interstitial_fullscreen_video", AdConfig.csjAppId,
                        it.adId,
                        1, it.weight
                    )
                }
            }
        }
        // These limits are set even when no source was added, so null or empty ids give a config
        // with limits but no sources, not NONE.
        cfg.setMaxCount(5)
        cfg.setTimeoutMillis(2000L)
        return cfg
    }

    fun buildFeedConfig(ids: List<IdConfig>?): ClientSlotConfig {
        val cfg = ClientSlotConfig()
        ids?.forEach {
            if (it.adId.isNotEmpty()) {
                if (it.adsrc == "gdt") {
                    cfg.addAdSource("gdtsdk", "feed",
                        "feed", AdConfig.gdtAppId, it.adId, 1, it.weight)
                } else if (it.adsrc == "jr") {
                    cfg.addAdSource(
                        "toutiaosdk", "feed",
                        "feed", AdConfig.csjAppId,
                        it.adId,
                        1, it.weight
                    )
                }
            }
        }
        cfg.setMaxCount(5)
        cfg.setTimeoutMillis(2000L)
        return cfg
    }

    fun buildSplashConfig(ids: List<IdConfig>?): ClientSlotConfig {
        val cfg = ClientSlotConfig()
        ids?.forEach {
            if (it.adId.isNotEmpty()) {
                if (it.adsrc == "gdt") {
                    cfg.addAdSource(
                        "gdtsdk", "splash",
                        "splash", AdConfig.gdtAppId,
                        it.adId, 1, it.weight
                    )
                } else if (it.adsrc == "jr") {
                    cfg.addAdSource(
                        "toutiaosdk", "splash",
                        "splash", AdConfig.csjAppId,
                        it.adId, 1, it.weight
                    )
                }
            }
        }

        cfg.setMaxCount(5)
        cfg.setTimeoutMillis(2000L)
        return cfg
    }

    /**
     * This builder is selected by the type "rewardvideo", but both of its sources use
     * "reward_video" as the slot kind and the third argument.
     */
    fun buildRewardConfig(ids: List<IdConfig>?): ClientSlotConfig {
        val cfg = ClientSlotConfig()
        ids?.forEach {
            if (it.adId.isNotEmpty()) {
                if (it.adsrc == "gdt") {
                    cfg.addAdSource(
                        "gdtsdk", "reward_video",
                        "reward_video", AdConfig.gdtAppId, it.adId, 1, it.weight
                    )
                } else if (it.adsrc == "jr") {
                    cfg.addAdSource(
                        "toutiaosdk", "reward_video",
                        "reward_video", AdConfig.csjAppId,
                        it.adId,
                        1, it.weight
                    )
                }
            }
        }

        cfg.setMaxCount(5)
        cfg.setTimeoutMillis(2000L)
        return cfg
    }
}
