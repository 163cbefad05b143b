/*
 * Shows two three-slot rows: favorite videos fetched from the server and recent play records from
 * the local database, each with an empty view and a "more" link. ObmevexViewModel holds both lists
 * in LiveData. onResume and onHiddenChanged start the loads, and the observers set up in
 * onCreateView redraw a row whenever its list is posted. Tapping a card opens the detail route
 * with that item's fields as extras, and every tap goes through the debounced onClick extension at
 * the end of the file.
 */
package app.obmevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.ClickTracker
import lib.app.common.util.AppContext
import app.util.DisplayUtils
import app.picker.BaseFragment
import app.ui.binding.ObmeVexVideoItemBinding
import app.ui.binding.ObmeVexFragmentBinding
import app.ui.click.setLastClickTime
import app.ui.click.setVisible
import app.view.ViewTags
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

class ObmevexFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the renderers and click setup read it, so they must only run after
     * the view exists.
     */
    private lateinit var binding: ObmeVexFragmentBinding

    /**
     * Set true in onStop and cleared at the end of onResume when the fragment is shown.
     */
    private var stopped = false

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance and its
     * LiveData outlive view recreation.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(ObmevexViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ObmeVexFragmentBinding.inflate(inflater)
        // Bound to viewLifecycleOwner, these observers are removed when the view is destroyed, so
        // re-registering on each view creation doesn't stack them.
        setupObservers()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide/show transactions don't call onResume, so becoming visible again reloads both lists
        // here.
        if (!hidden) reloadData()
    }

    /**
     * Null or empty shows collectEmptyView instead of the row; otherwise only the first three
     * favorites are drawn.
     */
    private fun renderFavorites(videos: List<VideoDataBean>?) {
        if (videos.isNullOrEmpty()) {
            binding.favoriteContainer.setVisible(false)
            binding.collectEmptyView.setVisible(true)
            binding.collectMoreText.setVisible(false)
        } else {
            // The "more" link shows only at three or more items: 2 videos hide it, while 5 show it
            // and still draw just three cards.
            if (videos.size < 3) {
                binding.collectMoreText.setVisible(false)
            } else {
                binding.collectMoreText.setVisible(true)
            }
            binding.favoriteContainer.setVisible(true)
            binding.collectEmptyView.setVisible(false)
            // Clears old slots first, since this runs on every posted list and addView would
            // otherwise append a second row.
            binding.favoriteContainer.removeAllViews()
            // Always adds exactly three slots. With 1 video, slot 0 is a card and slots 1 and 2
            // are blank spacers.
            for (i in 0..2) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val view = if (i < videos.size) {
                    val video = videos[i]
                    val itemBinding = ObmeVexVideoItemBinding.inflate(layoutInflater)
                    itemBinding.videoCover.loadImage(video.pic)
                    itemBinding.videoName.text = video.title
                    // is_end == 1 picks the completed label with total_number; any other value
                    // shows the ongoing label with make_number.
                    if (video.is_end == 1) {
                        itemBinding.descText.text = "已完结 共${video.total_number}集"
                    } else {
                        itemBinding.descText.text = "连载至${video.make_number}集"
                    }
                    // The favorite's id is passed as the server id and video_id as the drama id.
                    itemBinding.root.onClick {
                        ARouter.getInstance().build("/app/IxdaTraDetailActivity")
                            .withString("intent_key_drama_title", video.title)
                            .withString("intent_key_drama_img", video.pic)
                            .withString("intent_key_drama_id", video.video_id)
                            .withString("intent_key_server_id", video.id)
                            .withInt("intent_key_drama_platform", video.platform)
                            .withInt("intent_key_start_lock", video.unlock_start_number)
                            .withInt("intent_key_every_lock", video.every_unlock_number)
                            .navigation()
                    }
                    itemBinding.root
                } else {
                    // The placeholder only reserves its share of the width; a height of 1 keeps it
                    // from adding vertical space.
                    layoutParams.height = 1
                    View(context)
                }
                // Width 0 with weight 1 splits the row evenly among the three slots, whatever
                // their content.
                layoutParams.weight = 1f
                layoutParams.width = 0
                // Puts an 8 dp gap before slots 1 and 2; slot 0 sits flush with the container
                // start.
                layoutParams.setMarginStart(if (i == 0) 0 else DisplayUtils.dpToPx(AppContext.getContext(), 8f))
                binding.favoriteContainer.addView(view, layoutParams)
            }
        }
    }

    /**
     * Uses the same three-slot layout as renderFavorites, filled from play records into
     * watchingContainer, historyEmptyView and historyMoreText.
     */
    private fun renderHistory(histories: List<DramaPlayRecord>?) {
        if (histories.isNullOrEmpty()) {
            binding.watchingContainer.setVisible(false)
            binding.historyEmptyView.setVisible(true)
            binding.historyMoreText.setVisible(false)
        } else {
            if (histories.size < 3) {
                binding.historyMoreText.setVisible(false)
            } else {
                binding.historyMoreText.setVisible(true)
            }
            binding.watchingContainer.setVisible(true)
            binding.historyEmptyView.setVisible(false)
            binding.watchingContainer.removeAllViews()
            for (i in 0..2) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val view = if (i < histories.size) {
                    val history = histories[i]
                    val itemBinding = ObmeVexVideoItemBinding.inflate(layoutInflater)
                    itemBinding.videoCover.loadImage(history.cover_image)
                    itemBinding.videoName.text = history.drama_title
                    // Shows the episode reached from drama_current. The click below maps the
                    // record's fields onto the same detail extras the favorites use.
                    itemBinding.descText.text = "观看至第${history.drama_current}集"
                    itemBinding.root.onClick {
                        ARouter.getInstance().build("/app/IxdaTraDetailActivity")
                            .withString("intent_key_drama_title", history.drama_title)
                            .withString("intent_key_drama_img", history.cover_image)
                            .withString("intent_key_drama_id", history.drama_id)
                            .withString("intent_key_server_id", history.server_id)
                            .withInt("intent_key_drama_platform", history.platform)
                            .withInt("intent_key_start_lock", history.drama_start_lock)
                            .withInt("intent_key_every_lock", history.drama_every_unlock)
                            .navigation()
                    }
                    itemBinding.root
                } else {
                    layoutParams.height = 1
                    View(context)
                }
                layoutParams.weight = 1f
                layoutParams.width = 0
                layoutParams.setMarginStart(if (i == 0) 0 else DisplayUtils.dpToPx(AppContext.getContext(), 8f))
                binding.watchingContainer.addView(view, layoutParams)
            }
        }
    }

    /**
     * Both loads post to LiveData asynchronously; the observers do the rendering.
     */
    private fun reloadData() {
        viewModel.loadVideoList()
        viewModel.loadHistory()
    }

    /**
     * Must run after binding is assigned, because it touches binding views.
     */
    private fun setupObservers() {
        viewModel.videoList.observe(viewLifecycleOwner, Observer { renderFavorites(it) })
        viewModel.history.observe(viewLifecycleOwner, Observer { renderHistory(it) })
        // The "more" links open the full list screens; the renderers decide whether they are
        // visible.
        binding.collectMoreText.onClick {
            ARouter.getInstance().build("/app/FavoriteListActivity").navigation()
        }
        binding.historyMoreText.onClick {
            ARouter.getInstance().build("/app/WatchingListActivity").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips loading while hidden or detached. A hidden fragment loads instead when
        // onHiddenChanged reports it shown.
        if (isHidden || !isAdded) return
        viewModel.loadVideoList()
        viewModel.loadHistory()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

// Debounced click: ignores repeated clicks within 800 ms, except on checkable views.
private fun View.onClick(listener: View.OnClickListener) {
    val clickInterval = 800L
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable views bypass the interval, so toggles react to every tap. The time is stored
        // before the listener runs, and only taps that pass are sent to ClickTracker.
        if (ViewTags.elapsedSinceLastClick(this, currentTimeMillis) > clickInterval || this is Checkable) {
            setLastClickTime(currentTimeMillis)
            listener.onClick(this)
            ClickTracker.trackClick(it)
        }
    }
}
