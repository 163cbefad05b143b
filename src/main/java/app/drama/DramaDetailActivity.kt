/*
 * Runs a short drama's detail page. It reads the drama id, server id, platform and lock settings
 * from the intent, then asks PlayerFactory for a player. When the player reports the loaded item,
 * the page places the player's fragment, builds the episode selector bottom sheet and jumps to the
 * episode stored in the saved play record. Episodes after startLockIndex are blocked until the
 * selector's unlocked list holds them. A blocked episode opens an unlock dialog, then a reward ad,
 * and the reward unlocks a range and notifies the player. The favorite state is fetched from the
 * server at start and toggled through the same API, and onPause stores the current episode and
 * lock settings as a play record.
 */
package app.drama

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.common.util.StatusBarUtil
import com.welvilia.ixdatra.data.bean.VideoItemBean
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord
import app.api.FavoriteApi
import app.analytics.ClickTracker
import app.picker.BaseActivity
import app.ixdatra.drama.DramaPlayer
import app.ixdatra.drama.PlayerCallback
import app.ixdatra.drama.PlayerFactory
import app.ixdatra.drama.RewardArrivedListener
import app.ui.binding.IxdaTraDetailBinding
import app.ui.click.lastClickTime
import app.ui.dialog.BingeWatchDialog
import app.ui.dialog.RewardUnlockDialog
import app.ui.dialog.RewardUnlockListener
import ad.popup.AdManager
import ad.pop.callback.RewardCallback
import adsdk.core.material.LoadMaterialError
import adsdk.core.material.RewardVideoError
import request.core.ApiRequest
import request.core.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class DramaDetailActivity : BaseActivity() {
    private var videoItem: VideoItemBean? = null
    private var panelView: DramaSelectorView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var binding: IxdaTraDetailBinding
    private var imageUrl: String? = ""
    private var dramaTitle: String? = ""
    private var dramaId: String? = ""
    private var serverId: String? = ""
    /**
     * With no intent extra this stays Int.MAX_VALUE, and since no index is greater than that,
     * isNeedBlock never blocks anything.
     */
    private var startLockIndex: Int = Int.MAX_VALUE
    /**
     * The number of episodes one reward unlocks. It is shown in the dialog texts and also passed
     * to the selector and the play record.
     */
    private var everyLock = 0
    /**
     * onCreate overwrites this, falling back to 1, not 0, when the intent has no platform extra.
     */
    private var platform = 0
    private var bingeWatch = false //追剧
    /**
     * Set before a favorite toggle request and cleared in both of its callbacks, so taps made
     * while a request is pending send nothing.
     */
    private var loading = false

    private var playerPresenter: DramaPlayer? = null
    /**
     * Updated only by onPageChanged. A pause before any page change therefore saves episode 1.
     */
    private var currentEpisode: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IxdaTraDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imageUrl = intent.getStringExtra("intent_key_drama_img")
        dramaTitle = intent.getStringExtra("intent_key_drama_title")
        dramaId = intent.getStringExtra("intent_key_drama_id")
        serverId = intent.getStringExtra("intent_key_server_id")
        startLockIndex = intent.getIntExtra("intent_key_start_lock", Int.MAX_VALUE)
        everyLock = intent.getIntExtra("intent_key_every_lock", 0)
        platform = intent.getIntExtra("intent_key_drama_platform", 1)
        // Called after every extra is read, because the player callbacks and checkFavorite use
        // these fields.
        initPlayer()
    }

    /**
     * Builds the sheet only once: later calls return early because bottomSheetDialog is already
     * set. Closing from the selector and swiping the sheet hidden both dismiss the dialog and
     * reset it to collapsed, so the next show starts collapsed.
     */
    private fun setupPanel(item: VideoItemBean) {
        if (bottomSheetDialog != null) {
            return
        }
        panelView = DramaSelectorView(this)
        panelView?.setDramaInfo(item)
        panelView?.setUnlockInfo(startLockIndex, everyLock)
        panelView?.setDialogListener(object : DramaSelectorView.DialogListener {
            override fun onDismiss() {
                bottomSheetDialog?.dismiss()
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog?.setContentView(panelView!!)
        // The panel has a parent only after setContentView places it in the dialog, and
        // BottomSheetBehavior.from reads the behavior from that parent, so this order is required.
        val parent = panelView?.parent as View
        // 监听Dialog的状态变化
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dialog被隐藏时关闭并恢复为折叠状态
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog?.dismiss()
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The panel is built before the fragment is requested. If the player returns no fragment, the
     * title binding, record restore and episode listener are all skipped.
     */
    private fun bindVideo(item: VideoItemBean) {
        setupPanel(item)
        // 播放页 Fragment 由 DramaPlayer 创建
        val fragment: Fragment? = playerPresenter?.createFragment()
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_detail, fragment)
                .commitAllowingStateLoss()

            bindDramaInfo(item)

            // The record is looked up by the item's video_id. When one exists, the player jumps to
            // its saved drama_current episode; when none exists, nothing changes.
            DbUtils.getPlayRecord(item.video_id.toString(), object : DbUtils.CallBack<DramaPlayRecord> {
                override fun queryResult(record: DramaPlayRecord?) {
                    record?.let {
                        playerPresenter?.selectEpisode(it.drama_current)
                    }
                }
            })
            // The player itself handles episode picks made in the selector.
            panelView?.setEpisodeListener(playerPresenter!!)
        }
    }

    private fun checkFavorite() {
        // 去服务端查询追剧状态
        val serverId = serverId
        if (serverId.isNullOrEmpty()) return
        // The favorite list is queried for this drama's server id only. An error reply leaves
        // bingeWatch and the icon unchanged.
        AppContextHolder.create(FavoriteApi::class.java)
            .listFavorite(serverId,object :ApiRequest.ApiCallback{
                override fun onDataSuccess(request: ApiRequest?) {
                    val result = request?.getResult() as FavoriteApi.FavoriteListResult?
                    if (result == null || !result.isSuccess) return
                    val list = result.responseData.list
                    // A reply arriving after binding shows on the icon too.
                    bingeWatch = !(list.isNullOrEmpty())
                    binding.bingeWatchIcon.setImageResource(
                        if (bingeWatch) R.mipmap.icon_binge_watch_yes else R.mipmap.icon_binge_watch_no)
                }

                override fun onDataError(
                    request: ApiRequest?,
                    error: ApiRequest.ApiError?
                ): Boolean {
                    return true
                }

            }).execute()
    }

    private fun initPlayer() {
        // The favorite check runs before the dramaId check, so the status is fetched even when no
        // player is created.
        checkFavorite() //初始化追剧
        if (TextUtils.isEmpty(dramaId)) return
        // The !! cannot throw here, because the line above returned on a null or empty id.
        playerPresenter = PlayerFactory.createPlayer(dramaId!!, platform, object : PlayerCallback {
            override fun onLoaded(item: VideoItemBean) {
                // The intent's image and title replace the loaded ones only when they are
                // non-empty.
                if (!TextUtils.isEmpty(imageUrl)) {
                    item.pic = imageUrl!!
                }
                if (!TextUtils.isEmpty(dramaTitle)) {
                    item.title = dramaTitle!!
                }
                // The player knows only the drama id; the saved record reopens with the server id
                // and plays on the same platform.
                item.id = serverId ?: ""
                item.platform = platform
                videoItem = item
                bindVideo(item)
            }

            override fun onRewardNeeded(startIndex: Int, callback: RewardArrivedListener) {
                showUnlockDialog(startIndex, callback)
            }

            // Example with startLockIndex 10: episode 10 plays, while episode 11 is blocked until
            // the selector's unlockedList contains 11.
            override fun isNeedBlock(index: Int): Boolean {
                // 超过起始锁定集且尚未解锁时需要拦截
                if (index > startLockIndex) {
                    if (!(panelView?.unLockedList!!.contains(index))) {
                        return true
                    }
                }
                return false;
            }

            override fun onPageChanged(index: Int) {
                currentEpisode = index
            }

            override fun onFailed() {
            }
        })
    }

    /**
     * The icon is set from the current bingeWatch value. All three click listeners share an 800 ms
     * throttle.
     */
    private fun bindDramaInfo(drama: VideoItemBean) {
        binding.dramaTitle.text = drama.title
        // A finished drama shows its total count; an ongoing one shows "updated to episode N"
        // using the same total_number.
        if (drama.is_end == VideoItemBean.STATUS_FINISH) {
            binding.bookTitle.text = "《${drama.title}》已完结共${drama.total_number} | 选集 >"
        } else {
            binding.bookTitle.text = "《${drama.title}》更新至第${drama.total_number}集 | 选集 >"
        }
        binding.bookTitle.setOnClickListener(BookTitleClickListener(binding.bookTitle, 800L, this@DramaDetailActivity))
        binding.dramaTitle.setOnClickListener(DramaTitleClickListener(binding.dramaTitle, 800L, this@DramaDetailActivity))
        binding.bingeWatchLayout.setOnClickListener(BingeWatchClickListener(binding.bingeWatchLayout, 800L, this@DramaDetailActivity))
        if (bingeWatch) {
            binding.bingeWatchIcon.setImageResource(R.mipmap.icon_binge_watch_yes)
        } else {
            binding.bingeWatchIcon.setImageResource(R.mipmap.icon_binge_watch_no)
        }
    }

    /**
     * Confirming starts the reward ad. Cancelling does nothing, so the episode stays blocked and
     * the callback is never called.
     */
    fun showUnlockDialog(startIndex: Int, callback: RewardArrivedListener?) {
        RewardUnlockDialog(this, object : RewardUnlockListener {
            override fun onReward() {
                // 打开广告
                requestUnlockAd(startIndex, callback)
            }

            override fun onCancel() {
            }
        }).setTexts(
            "精彩剧集免费看",
            "观看视频即可免费解锁${everyLock}集",
            "观看视频"
        ).show()
    }

    /**
     * The callback object carries startIndex and the player's listener through to the reward and
     * to any retry.
     */
    fun requestUnlockAd(startIndex: Int, callback: RewardArrivedListener?) {
        // 自动打开广告播放
        AdManager.showRewardAd(this,"ggvideo", UnlockRewardCallback(this, startIndex, callback))
    }

    override fun onDestroy() {
        super.onDestroy()
        playerPresenter?.onDestroy()
    }

    /**
     * The player is paused first, then the record is saved with the current time in milliseconds
     * as a string. videoItem is still null if the player has not loaded.
     */
    override fun onPause() {
        super.onPause()
        playerPresenter?.onPause()
        //保存观看记录
        DbUtils.savePlayRecord(
            videoItem,
            System.currentTimeMillis().toString(),
            currentEpisode,
            startLockIndex,
            everyLock
        )
    }

    override fun onResume() {
        super.onResume()
        playerPresenter?.onResume()
    }

    /**
     * Throttled click: a tap counts only if more than interval ms have passed since the last
     * accepted tap on that view, or if the view is Checkable. With interval 800, a tap 500 ms
     * after the last one is dropped, while one 900 ms after passes and resets the time.
     */
    private class BookTitleClickListener(
        private val clickedView: View,
        private val interval: Long,
        private val activity: DramaDetailActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - clickedView.lastClickTime > interval || clickedView is Checkable) {
                clickedView.lastClickTime = currentClickTime
                // Does nothing until setupPanel has created the dialog.
                activity.bottomSheetDialog?.show()
                ClickTracker.onViewClick(v)
            }
        }
    }

    /**
     * Same throttle as the book title, and it opens the same selector sheet.
     */
    private class DramaTitleClickListener(
        private val clickedView: View,
        private val interval: Long,
        private val activity: DramaDetailActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - clickedView.lastClickTime > interval || clickedView is Checkable) {
                clickedView.lastClickTime = currentClickTime
                activity.bottomSheetDialog?.show()
                ClickTracker.onViewClick(v)
            }
        }
    }

    private class BingeWatchClickListener(
        private val clickedView: View,
        private val interval: Long,
        private val activity: DramaDetailActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - clickedView.lastClickTime > interval || clickedView is Checkable) {
                clickedView.lastClickTime = currentClickTime
                // The request type comes from the current state: favorited sends "2" to remove,
                // otherwise "1" to add.
                val type = if (activity.bingeWatch) "2" else "1" //1 追剧 2 取消追剧
                val serverId = activity.serverId
                // No request is sent when the server id is missing or one is already pending, but
                // the click is still tracked.
                if (!serverId.isNullOrEmpty() && !activity.loading) {
                    activity.loading = true
                    AppContextHolder.create(FavoriteApi::class.java)
                        .doFavorite(serverId, type, BingeWatchRequestCallback(type, activity))
                        .execute()
                }
                ClickTracker.onViewClick(v)
            }
        }

        /**
         * On success, the new state is taken from the type that was sent, not read from the reply.
         * State, dialog and icon changes are posted to the main thread. On error only loading is
         * cleared.
         */
        private class BingeWatchRequestCallback(
            private val type: String,
            private val activity: DramaDetailActivity
        ) :
            ApiRequest.ApiCallback {
            override fun onDataSuccess(request: ApiRequest?) {
                activity.loading = false
                if (type == "2") {
                    GlobalScope.launch(Dispatchers.Main) {
                        activity.bingeWatch = false
                        BingeWatchDialog(activity, false).show()
                        activity.binding.bingeWatchIcon.setImageResource(R.mipmap.icon_binge_watch_no)
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        activity.bingeWatch = true
                        BingeWatchDialog(activity, true).show()
                        activity.binding.bingeWatchIcon.setImageResource(R.mipmap.icon_binge_watch_yes)
                    }
                }
            }

            override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
                activity.loading = false
                return true
            }

        }
    }

    /**
     * Handles the reward ad's outcome for one unlock attempt. An ad error does nothing further.
     */
    private class UnlockRewardCallback(
        private val activity: DramaDetailActivity,
        private val startIndex: Int,
        private val callback: RewardArrivedListener?
    ) : RewardCallback {
        override fun onError(
            rewardVideoError: RewardVideoError?,
            loadMaterialError: LoadMaterialError?
        ) {
        }

        /**
         * On close, it shows a retry dialog whose confirm calls requestUnlockAd again with the
         * same startIndex and callback. This can repeat until the user cancels.
         */
        override fun onClose() {
            RewardUnlockDialog(activity, RetryUnlockDialogListener(activity, startIndex, callback))
                .setTexts(
                    "解锁失败啦",
                    "观看完整视频广告就能免费解锁${activity.everyLock}集",
                    "重新解锁"
                )
                .show()
        }

        /**
         * The selector's range is unlocked before the player is notified, so isNeedBlock already
         * sees the newly unlocked episodes when onRewardArrived runs.
         */
        override fun onReward() {
            // 奖励到账后解锁对应剧集并通知播放器
            activity.panelView?.unlockRange(startIndex)
            callback?.onRewardArrived()
        }

        private class RetryUnlockDialogListener(
            private val activity: DramaDetailActivity,
            private val startIndex: Int,
            private val callback: RewardArrivedListener?
        ) :
            RewardUnlockListener {
            override fun onReward() {
                activity.requestUnlockAd(startIndex, callback)
            }

            override fun onCancel() {
            }
        }
    }

    /**
     * Gives the status bar a solid black color on this page.
     */
    override fun setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"))
    }
}
