/*
 * Builds the default slot list once, on first use of the object, and hands it out through
 * getTypes. setDefaultUpdate changes only the list's version stamp, never the slots.
 */
package ad.popup

import com.welvilia.ad.AdDefaultConfigBean
import com.welvilia.ad.AdDefaultConfigBean.IdConfig
import com.welvilia.ad.AdDefaultConfigBean.NewConfig

/**
 * The default slot config the ad SDK starts with: one slot per page type, each served by the "jr"
 * network. AdConfig stamps it with the version from its AD_DEFAULT_UPDATE setting.
 */
object AdSettings {

    private val defaults = AdDefaultConfigBean().apply {
        configs = mutableListOf(
            slot("open", "splash", "887000101", 30),
            slot("newopen", "feed", "948000102", 30),
            slot("cp", "interstitial", "948000103", 10),
            slot("newcp", "feed", "948000104", 20),
            slot("ggvideo", "rewardvideo", "948000105", 50),
            slot("feed", "feed", "948000106", 10),
            slot("vipset", "feed", "948000107", 10),
            slot("set", "feed", "948000108", 10),
        )
    }

    /**
     * Each slot gets exactly one ad id. For example, slot("cp", "interstitial", "948000103", 10)
     * yields page type cp, type interstitial and a single id with weight 10.
     */
    private fun slot(pgtype: String, type: String, adId: String, weight: Int) = NewConfig().also {
        it.pgtype = pgtype
        it.type = type
        it.ids = mutableListOf(IdConfig().also { id -> id.adId = adId; id.weight = weight })
    }

    /** Sets the version of the default config; null or empty keeps the current one. */
    fun setDefaultUpdate(update: String?) {
        // An empty string is treated like null, so a blank setting never wipes out an earlier
        // version.
        if (!update.isNullOrEmpty()) defaults.update = update
    }

    fun getTypes(): List<NewConfig>? = defaults.configs
}
