/*
 * Shows a drama's episodes as a three-column grid split into pages of twenty, with each episode
 * shown as locked or unlocked, and unlocks batches of episodes after a reward ad. setDramaInfo
 * starts the flow: loadLockRecords reads stored unlocked episode numbers on an IO coroutine, then
 * bindDramaInfo on the main thread builds the page buttons and the adapter. The shared fields
 * rangeText, unlockedIndex, onceLockNum and unLockedList decide every item's lock flag in
 * buildEpisodeItems, so setUnlockInfo should come before that build. Tapping a cover selects the
 * episode and dismisses. Tapping a lock leads through a dialog to a reward ad whose reward unlocks
 * a batch and saves it.
 */
package app.drama

import ad.pop.callback.RewardCallback
import ad.popup.AdManager
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickTracker
import app.ixdatra.drama.DramaPlayer
import app.ui.click.lastClickTime
import app.ui.dialog.RewardUnlockDialog
import app.ui.dialog.RewardUnlockListener
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.AppDataBase
import com.welvilia.ixdatra.db.DbUtils
import adsdk.core.material.LoadMaterialError
import adsdk.core.material.RewardVideoError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.util.DisplayUtils
import lib.app.common.util.AppContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class DramaSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // ── State ───────────────────────────────────────────────────────────────────
    private lateinit var videoItem: VideoItemBean
    private var dialogView: View? = null
    private var dramaList: RecyclerView? = null
    private var adapter: DramaInfoAdapter? = null
    private var titleView: TextView? = null
    private var countView: TextView? = null
    private var countContainer: LinearLayout? = null
    private var closeButton: ImageView? = null
    /**
     * Number of episodes one reward unlocks; unlockRange uses it for the batch length and the
     * dialogs show it in their message.
     */
    private var onceLockNum = 0
    private var dialogListener: DialogListener? = null
    private var episodeListener: DramaPlayer? = null
    /**
     * Label of the selected page button, such as "21-40" or a single number like "41";
     * buildEpisodeItems and both click mappings parse its first number as the page's first
     * episode.
     */
    private var rangeText = ""
    /**
     * Episodes numbered above this value are locked unless listed in unLockedList; the default
     * Int.MAX_VALUE leaves every episode unlocked until setUnlockInfo is called.
     */
    private var unlockedIndex = Int.MAX_VALUE
    /**
     * 1-based episode numbers unlocked through rewards; it is filled from the database inside the
     * IO coroutine, extended by unlockRange on the main thread, and saved whole on each unlock.
     */
    val unLockedList: MutableList<Int> = ArrayList()

    init {
        initViews()
    }

    /** Listener for dismissal events */
    interface DialogListener {
        fun onDismiss()
    }

    /** Set the dialog dismiss listener */
    fun setDialogListener(listener: DialogListener) {
        dialogListener = listener
    }

    /** Bind drama information and populate UI */
    fun setDramaInfo(drama: VideoItemBean) {
        videoItem = drama
        loadLockRecords()
    }

    /** Set callback for episode selection */
    fun setEpisodeListener(player: DramaPlayer) {
        episodeListener = player
    }

    /** Update current unlock index and batch size */
    fun setUnlockInfo(unlockIndex: Int, onceLockNum: Int) {
        unlockedIndex = unlockIndex
        this.onceLockNum = onceLockNum
    }

    /** Request a reward ad for unlocking locked content */
    fun requestRewardAd(position: Int) {
        // position is the adapter position within the current page; RewardUnlockCallback turns it
        // into an episode number only when the reward arrives.
        AdManager.showRewardAd(context as Activity, "ggvideo", RewardUnlockCallback(position))
    }

    private fun initViews() {
        val view: View? = inflate(context, R.layout.layout_bottom_drama_info, this)
        dialogView = view
        dramaList = view?.findViewById(R.id.rv_drama_list)
        titleView = view?.findViewById(R.id.tv_bottom_drama_title)
        countView = view?.findViewById(R.id.tv_bottom_drama_count)
        countContainer = view?.findViewById(R.id.ll_drama_count)
        closeButton = view?.findViewById(R.id.iv_close_bottom_dialog)
        closeButton?.apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated taps within 800 ms; checkable views always pass
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    dialogListener?.onDismiss()
                    ClickTracker.trackClick(it)
                }
            }
        }
    }

    private fun loadLockRecords() {
        // The stored drama_locked value is a comma-separated list of episode numbers, so "3,4,5"
        // adds 3, 4 and 5, and empty segments such as one after a trailing comma are skipped.
        GlobalScope.launch(Dispatchers.IO) {
            val db = AppDataBase.getDatabaseInstance(AppContext.getContext())
            var lockRecord = db.getDramaLockRecordDao().queryByDramaId(videoItem.video_id.toString())
            lockRecord?.let { record ->
                val lockedStr = record.drama_locked
                if (lockedStr.isNotEmpty()) {
                    val parts = lockedStr.split(",")
                    for (part in parts) {
                        if (part.isNotEmpty()) {
                            unLockedList.add(part.toInt())
                        }
                    }
                }
            }
            // View work must run on the main thread, and it runs after the list is filled so the
            // first page already reflects stored unlocks.
            withContext(Dispatchers.Main) {
                bindDramaInfo(videoItem)
            }
        }
    }

    private fun bindDramaInfo(bean: VideoItemBean) {
        titleView?.text = bean.title
        // Finished dramas show the total episode count and ongoing ones show the latest episode,
        // both followed by the episode-picker hint.
        if (bean.is_end == VideoItemBean.STATUS_FINISH) {
            countView?.text = "《${bean.title}》已完结共${bean.total_number}" + " | 选集 >"
        } else {
            countView?.text = "《${bean.title}》更新至第${bean.total_number}集" + " | 选集 >"
        }
        val totalCount = bean.total_number
        val btnList = ArrayList<TextView>()
        // Pages hold twenty episodes: a total of 45 gives "1-20" and "21-40" plus leftover 5 as
        // "41-45"; a total of 41 leaves one episode and gives the single label "41"; a total of 7
        // gives "1-7".
        if (totalCount < 20) {
            createRangeButton("1-$totalCount")?.let { btnList.add(it) }
        } else {
            val fullRanges = totalCount / 20
            for (i in 1..fullRanges) {
                val start = (i - 1) * 20 + 1
                val end = i * 20
                createRangeButton("$start-$end")?.let { btnList.add(it) }
            }
            val leftover = totalCount - fullRanges * 20
            if (leftover > 0) {
                if (leftover == 1) {
                    createRangeButton("${fullRanges * 20 + leftover}")?.let { btnList.add(it) }
                } else {
                    createRangeButton("${fullRanges * 20 + 1}-$totalCount")?.let { btnList.add(it) }
                }
            }
        }
        // The first button starts highlighted and sets rangeText, so the adapter built next shows
        // the first page; the tag stores the button's index for highlightEpisode.
        for (j in 0 until btnList.size) {
            if (j == 0) {
                btnList[j].setTextColor(Color.parseColor("#FF6F41"))
                rangeText = btnList[j].text.toString()
            }
            btnList[j].tag = j
            countContainer?.addView(btnList[j])
        }
        adapter = DramaInfoAdapter(buildEpisodeItems())
        dramaList?.layoutManager = GridLayoutManager(context, 3)
        dramaList?.adapter = adapter
        val params = dramaList?.layoutParams
        // Caps the grid at half the screen height so the page buttons and title stay visible.
        params?.height = DisplayUtils.getScreenHeight(context) / 2
        dramaList?.layoutParams = params
        // Only these two child views report item child clicks to the listener below.
        adapter?.addChildClickViewIds(R.id.ll_unlock, R.id.iv_cover_img)
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.iv_cover_img -> {
                        // The episode number is the page's first number plus position, since "+ 1
                        // - 1" cancels out: page "21-40" with position 3 gives episode 24, which
                        // is played, saved as the play record with the current unlock settings,
                        // and the view is dismissed.
                        episodeListener?.selectEpisode(rangeText.split("-")[0].toInt() + position + 1 - 1)
                        DbUtils.savePlayRecord(videoItem, System.currentTimeMillis().toString(), rangeText.split("-")[0].toInt() + position + 1 - 1, unlockedIndex, onceLockNum)
                        dialogListener?.onDismiss()
                    }
                    R.id.ll_unlock -> {
                        // The dialog's positive action requests a reward ad for this position, and
                        // its message states how many episodes one ad unlocks.
                        RewardUnlockDialog(view.context as Activity, object : RewardUnlockListener {
                            override fun onReward() {
                                requestRewardAd(position)
                            }

                            override fun onCancel() {}
                        }).setTexts(
                            "精彩剧集免费看",
                            buildString {
                                append("观看视频即可免费解锁")
                                append(onceLockNum)
                                append('集')
                            },
                            "观看视频"
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Returns null without a context, and bindDramaInfo skips null results through let.
     */
    private fun createRangeButton(text: String): TextView? {
        if (context == null) return null
        val button = TextView(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = DisplayUtils.dp2px(context, 19f)
        button.layoutParams = params
        button.text = text
        // The click reads the tag that bindDramaInfo sets after creation, and highlightEpisode
        // must run first because rebuildEpisodeList reads the rangeText it updates.
        button.setOnClickListener {
            val index = button.tag as Int
            highlightEpisode(index)
            rebuildEpisodeList()
        }
        return button
    }

    private fun buildEpisodeItems(): MutableList<DramaItem> {
        val parts = rangeText.split("-")
        val items = ArrayList<DramaItem>()
        // For a two-number label, episode i + 1 is locked only when it is above unlockedIndex and
        // not in unLockedList: with unlockedIndex 10 and list [11, 12], page "1-20" shows 1 to 12
        // unlocked and 13 to 20 locked.
        if (parts.size == 2) {
            val start = parts[0].toInt() - 1
            val end = parts[1].toInt() - 1
            for (i in start..end) {
                if (i + 1 > unlockedIndex) {
                    if (!unLockedList.contains(i + 1)) {
                        items.add(DramaItem(true, videoItem.video_id.toString(), i + 1, false, videoItem.pic))
                    } else {
                        items.add(DramaItem(false, videoItem.video_id.toString(), i + 1, false, videoItem.pic))
                    }
                } else {
                    items.add(DramaItem(false, videoItem.video_id.toString(), i + 1, false, videoItem.pic))
                }
            }
        } else if (parts.size == 1) {
            if (videoItem.total_number > unlockedIndex) {
                items.add(DramaItem(!unLockedList.contains(videoItem.total_number), videoItem.video_id.toString(), videoItem.total_number, false, videoItem.pic))
            } else {
                items.add(DramaItem(false, videoItem.video_id.toString(), videoItem.total_number, false, videoItem.pic))
            }
        }
        return items
    }

    private fun rebuildEpisodeList() {
        // Replaces the adapter's whole data set with the page named by the current rangeText.
        adapter?.setList(buildEpisodeItems())
    }

    /**
     * Every child of the container is cast to TextView; the chosen one turns orange and supplies
     * rangeText, and the others turn grey.
     */
    private fun highlightEpisode(index: Int) {
        val container = countContainer ?: return
        for (i in 0 until container.childCount) {
            if (i == index) {
                (container.getChildAt(i) as TextView).setTextColor(Color.parseColor("#FF6F41"))
                rangeText = (container.getChildAt(i) as TextView).text.toString()
            } else {
                (container.getChildAt(i) as TextView).setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    fun unlockRange(startIndex: Int) {
        // The batch is capped at the last episode: start 24, onceLockNum 5 and total 26 unlock 24
        // to 26, and numbers already unlocked are not added again.
        var endIndex = startIndex + onceLockNum - 1
        if (endIndex > videoItem.total_number) {
            endIndex = videoItem.total_number
        }
        for (i in startIndex..endIndex) {
            if (!unLockedList.contains(i)) {
                unLockedList.add(i)
            }
        }
        // Saves the whole list along with the current unlock settings, then redraws the visible
        // page so the new unlocks show at once.
        DbUtils.recordLockDrama(unLockedList, videoItem, unlockedIndex, onceLockNum)
        rebuildEpisodeList()
    }

    /** Callback for reward ad completion */
    private inner class RewardUnlockCallback(val position: Int) : RewardCallback {
        override fun onReward() {
            // Uses the same mapping as a cover tap, reading rangeText at reward time, so the batch
            // starts at the tapped episode.
            unlockRange(rangeText.split("-")[0].toInt() + position + 1 - 1)
        }

        /**
         * Whenever the ad reports closing, a retry dialog appears, and its action requests another
         * ad for the same position.
         */
        override fun onClose() {
            RewardUnlockDialog(context as Activity, object : RewardUnlockListener {
                override fun onReward() {
                    requestRewardAd(position)
                }

                override fun onCancel() {}
            }).setTexts(
                "解锁失败啦",
                buildString {
                    append("观看完整视频广告就能免费解锁")
                    append(onceLockNum)
                    append('集')
                },
                "重新解锁"
            ).show()
        }

        /**
         * The body is empty, so a failed ad leads to no dialog and no unlock.
         */
        override fun onError(
            error: RewardVideoError?,
            materialError: LoadMaterialError?
        ) {}
    }
}
