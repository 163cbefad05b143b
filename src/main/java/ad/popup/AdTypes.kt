/*
 * Defines the ad type strings and two helpers: one tests for the cp or ggvideo types, and the
 * other maps a type through an alias table.
 */
package ad.popup

object AdTypes {
    const val TYPE_OPEN: String = "open"
    const val TYPE_NEW_OPEN: String = "newopen"
    const val TYPE_CP: String = "cp"
    const val TYPE_NEW_CP: String = "newcp"
    const val TYPE_GG_VIDEO: String = "ggvideo"
    const val TYPE_VIP_SET: String = "vipset"
    const val TYPE_SET: String = "set"
    const val TYPE_FEED: String = "feed"

    private val aliasMap = HashMap<String, String>()

    /**
     * Only the plain cp type matches here; newcp does not.
     */
    fun isCpOrGgVideo(gameType: String): Boolean {
        return gameType == TYPE_CP || gameType == TYPE_GG_VIDEO

    }

    /**
     * Returns the mapped name, or the input itself when the map has no entry for it.
     */
    fun resolveAlias(old: String) : String {
        return aliasMap[old] ?: old
    }
}
