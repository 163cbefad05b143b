/*
 * Reward video callbacks; both error arguments of onError default to null, so a caller passes only
 * the error kind it has.
 */
package ad.pop.callback

import adsdk.core.material.LoadMaterialError
import adsdk.core.material.RewardVideoError

interface RewardCallback {

    /**
     * 奖励发放
     */
    fun onReward()

    /**
     * 播放结束
     */
    fun onClose()

    /**
     * 播放失败
     */
    fun onError(
        rewardVideoError: RewardVideoError? = null,
        loadMaterialError: LoadMaterialError? = null
    )
}
