/*
 * Hosts a video feed widget built by an external SDK inside this fragment, once that SDK reports
 * that it is initialized. onCreateView inflates the layout and subscribes to the init status. When
 * the status is true, a draw widget is built and its fragment is placed as a child in the
 * fl_video_content container. That child fragment is kept in a field so the host's hidden, pause,
 * resume and visibility-hint callbacks can be passed on to it. The widget is destroyed together
 * with the host.
 */
package app.shortvideo.ui

import ad.popup.CsjSdkInitializer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.picker.BaseFragment
import app.ui.binding.ShortVideoBinding
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.ixrarix.dj.zhuzhu.R

class ShortVideoFragment : BaseFragment() {
    private lateinit var binding: ShortVideoBinding
    /**
     * Child fragment supplied by the widget. It stays null until the init status reports true, so
     * each forwarding override does nothing before then.
     */
    private var fragment: Fragment? = null
    /**
     * Kept so onDestroy can release the widget that owns the child fragment.
     */
    private var widget: IDPWidget? = null

    private fun observeSdkInitAndLoadDraw() {
        // Each callback with true builds a new widget and replaces the container's content. A
        // false value does nothing.
        CsjSdkInitializer.getInitStatus().subscribe(this) { isInitialized ->
            if (isInitialized) {
                // The params hide the close button, the follow button and the channel name.
                // Channel and content types are passed as raw integers.
                widget = DPSdk.factory().createDraw(
                    DPWidgetDrawParams.obtain().hideClose(true, null).hideFollow(true)
                        .drawChannelType(2)
                        .drawContentType(1)
                        .hideChannelName(true).listener(object : IDPDrawListener() {
                            override fun onDPRequestFail(
                                code: Int, msg: String?, params: MutableMap<String, Any>?
                            ) {
                                super.onDPRequestFail(code, msg, params)
                            }

                            override fun onDPRequestSuccess(list: MutableList<MutableMap<String, Any>>?) {
                                super.onDPRequestSuccess(list)
                            }
                        })
                )
                // widget?.fragment may be null, and the check below then skips the transaction.
                fragment = widget?.fragment

                if (fragment != null) {
                    // commitAllowingStateLoss lets the replace run even if the callback arrives
                    // after state was saved, but the change may then be lost on restore.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fl_video_content, fragment!!).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ShortVideoBinding.inflate(inflater)
        // The subscription starts only after inflation, so the container already exists when the
        // replace runs.
        observeSdkInitAndLoadDraw()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // widget is null if initialization never reported true, and the call is then skipped.
        widget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This call is made by hand so the SDK fragment learns when this host is hidden or shown.
        fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // This calls the child's onPause directly, in addition to whatever its fragment manager
        // dispatches.
        fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragment?.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes the visibility hint on to the child for pager-style hosts.
        fragment?.setUserVisibleHint(isVisibleToUser)
    }
}
