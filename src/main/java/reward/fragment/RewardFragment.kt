/*
 * Embeds the reward SDK's task tab as a child fragment once the SDK reports it is ready.
 * onCreateView inflates the layout and starts observing the reward status. Each true value fetches
 * the task tab, attaches a callback and places it in fl_reward_content. onResume and onPause pass
 * visibility on to that tab, and they skip it while it is still null.
 */
package reward.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment
import com.ixrarix.dj.zhuzhu.R
import ad.popup.CsjSdkInitializer
import app.picker.BaseFragment
import app.ui.binding.RewardTtBinding

class RewardFragment : BaseFragment() {

    private lateinit var binding: RewardTtBinding
    /**
     * This stays null until the reward status first emits true, so every call on it must be
     * null-safe.
     */
    private var taskTabFragment: ITaskTabFragment? = null

    private fun bindTaskTab() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // true emission fetches the task tab again and replaces the hosted one.
        CsjSdkInitializer.getRewardStatus().observe(viewLifecycleOwner, Observer {
            if (it) {
                taskTabFragment = RewardSDK.getTaskTabFragment()
                taskTabFragment?.setTaskTabCallback(object : ITaskTabCallback {
                    override fun onWebViewShow() {
                        Log.d("RewardFragment", "webview ready")
                    }

                    override fun onClose() {
                    }
                })
                // If getFragment returns null, return@Observer leaves without a transaction.
                // commitAllowingStateLoss lets the replace go ahead even after the state has been
                // saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_reward_content, taskTabFragment?.getFragment() ?: return@Observer)
                    .commitAllowingStateLoss()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RewardTtBinding.inflate(inflater)
        bindTaskTab()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // The SDK tab is told it is hidden whenever this fragment pauses.
        taskTabFragment?.onTabInvisible()
    }

    override fun onResume() {
        super.onResume()
        // 福利tab可见
        taskTabFragment?.onTabVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
