/*
 * Exposes two fixed strings, a store name and a last-show-time key, through getters; instance
 * returns the object itself.
 */
package ad.popup

object AdPopPrefs {
    private const val LAST_SHOW_TIME_KEY = "last_show_ad_window_pop_time"
    private const val SP_NAME = "sp_ad_pop"

    val instance: AdPopPrefs
        get() = this

    fun getSpName(): String = SP_NAME

    fun getLastShowTimeKey(): String = LAST_SHOW_TIME_KEY
}
