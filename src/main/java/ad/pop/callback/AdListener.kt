/*
 * Hooks for the moments a pop-up ad shows, closes or fails.
 */
package ad.pop.callback

/**
 * Events of a pop-up ad. Every one defaults to a no-op, so callers override only what they need.
 */
interface AdListener {
    fun onShow() {}

    fun onClose() {}

    fun onError() {}
}
