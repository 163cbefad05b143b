/*
 * Relays onRewardArrived to the Ks page's RewardCallback, and does nothing when that callback is
 * null.
 */
package app.ixdatra.drama

import com.kwad.sdk.api.KsTubePage

class TubeRewardCallback(private val callback:KsTubePage.RewardCallback?) :RewardArrivedListener{
    override fun onRewardArrived() {
        callback?.onRewardArrived()
    }
}
