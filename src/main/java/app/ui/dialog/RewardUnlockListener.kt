/*
 * Callbacks fired by RewardUnlockDialog's play and give-up buttons.
 */
package app.ui.dialog

interface RewardUnlockListener {
    fun onReward();
    fun onCancel();
}
