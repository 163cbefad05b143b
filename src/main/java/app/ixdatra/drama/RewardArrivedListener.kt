/*
 * Host-side signal that a requested reward arrived; players relay it to their SDK.
 */
package app.ixdatra.drama

interface RewardArrivedListener {
    fun onRewardArrived()
}
