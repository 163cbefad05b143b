/*
 * Events a player reports to its host: load result, page changes, reward prompts and block checks.
 */
package app.ixdatra.drama

import com.welvilia.ixdatra.data.bean.VideoItemBean

interface PlayerCallback {
    fun onLoaded(item:VideoItemBean)
    fun onFailed()
    fun onPageChanged(index:Int)
    fun onRewardNeeded(index:Int,callback:RewardArrivedListener)
    fun isNeedBlock(index:Int):Boolean
}
