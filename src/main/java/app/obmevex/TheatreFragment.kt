/*
 * Shows the theatre video list and a continue-watching float built from a stored play record.
 * onCreateView builds the binding, finds the float's ViewStub and registers the observer before
 * asking the view model to load. The posted record fills the inflated float, whose button opens
 * that drama's detail screen, and the cached flag is then cleared. Pause, resume and hidden
 * changes together tell the list it is visible only while the fragment is resumed and not hidden.
 */
package app.obmevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.picker.BaseFragment
import app.ui.binding.TheatreFragmentBinding
import app.ui.binding.HomeFloatHistoryBinding
import app.ui.click.setVisible
import app.util.MmkvCache
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
import com.ixrarix.dj.zhuzhu.R

class TheatreFragment : BaseFragment() {

    private lateinit var binding: TheatreFragmentBinding

    /**
     * Null until initViews finds it, and stays null if the layout has no float_stub; the observer
     * then skips the float.
     */
    private var floatStub: ViewStub? = null

    /**
     * Scoped to this fragment's ViewModelStore and created on first access in onCreateView.
     */
    private val viewModel: PlayRecordViewModel by lazy {
        ViewModelProvider(this)[PlayRecordViewModel::class.java]
    }

    private fun observeHistory(){
        viewModel.playRecordLiveData.observeEvent(
            this,
            object : Observer<DramaPlayRecord?> {
                override fun onChanged(record: DramaPlayRecord?) {
                    if (record == null) return
                    // A ViewStub inflates only once, replacing itself with the float layout; a
                    // null stub ends handling here without clearing the flag.
                    val view = floatStub?.inflate() ?: return
                    HomeFloatHistoryBinding.bind(view).apply {
                        videoImage.loadImage(record.cover_image)
                        videoNameText.setText(record.drama_title)
                        // State 0 means finished, so a total of 80 gives the complete-series text
                        // with 80 episodes; any other state gives the ongoing text up to episode
                        // 80.
                        videoNumberText.setText(
                            if (record.drama_state == 0) {
                                ("已完结 共${record.drama_total}集")
                            } else {
                                ("连载至${record.drama_total}集")
                            }
                        )
                        watchHistoryText.setText("观看至第${record.drama_current}集")
                        // Close and continue both hide the float through floatStub, the only
                        // reference kept to it.
                        closeButton.setOnClickListener { floatStub?.setVisible(false) }
                        // An 800 ms debounce keeps rapid taps from opening the detail screen
                        // twice.
                        continueWatchingText.setOnClickListener(
                            DebouncedClickListener(
                                continueWatchingText,
                                800L,
                                object: View.OnClickListener {
                                    override fun onClick(v: View) {
                                        //继续追剧时的操作
                                        ARouter.getInstance()
                                            .build("/app/IxdaTraDetailActivity")
                                            .withString("intent_key_drama_title", record.drama_title)
                                            .withString("intent_key_drama_img", record.cover_image)
                                            .withString("intent_key_drama_id", record.drama_id)
                                            .withString("intent_key_server_id", record.server_id)
                                            .withInt("intent_key_drama_platform", record.platform)
                                            .withInt(
                                                "intent_key_start_lock",
                                                record.drama_start_lock
                                            )
                                            .withInt(
                                                "intent_key_every_lock",
                                                record.drama_every_unlock
                                            ).navigation()
                                        floatStub?.setVisible(false)
                                    }
                                }
                            )
                        )
                    }
                    // Cleared after the float is bound, so later loads, which check this flag
                    // first, skip the float.
                    MmkvCache.put("key_need_show_watching_float", false)
                }
            }
        )
    }

    private fun initViews() {
        binding.videoList.setOnlyRefreshList(true)
        binding.videoList.loadData()
        // Must be set before the observer's callback runs, since the callback inflates the float
        // through it.
        floatStub = binding.root.findViewById<ViewStub?>(R.id.float_stub)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TheatreFragmentBinding.inflate(inflater)
        initViews()
        observeHistory()
        viewModel.loadWatchingFloat()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.videoList.onInvisible()
        } else if (isResumed && isAdded) {
            binding.videoList.onVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // The list is marked invisible on every pause, even when the fragment is already hidden.
        binding.videoList.onInvisible()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && isAdded)
            binding.videoList.onVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
