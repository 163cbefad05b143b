/*
 * Adapts the Ks tube page to DramaPlayer. The constructor gets a tube page from KsTubeProvider and
 * requests the one tube id. The first result is kept in tubeData and reported as a VideoItemBean.
 * createFragment wires the page's block, reward and play listeners to the PlayerCallback. It then
 * loads the content page from tubeData, so it relies on an earlier successful load. Reward prompts
 * reach the SDK's RewardCallback through TubeRewardCallback.
 */
package app.ixdatra.drama

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.welvilia.ixdatra.data.bean.VideoItemBean

class KsTubePlayer(_id: Long, _listener: PlayerCallback) : DramaPlayer {

    private var tubePage: KsTubePage? = null
    /**
     * Holds the first tube from a successful request; it stays null otherwise.
     */
    private var tubeData: KSTubeChannelData? = null
    private var tubeId: Long = -1
    private var listener: PlayerCallback? = null
    private var contentPage: KsContentPage? = null

    init {
        tubeId = _id
        listener = _listener
        // The request goes through this page. If creation returns null, no request is made and the
        // listener is told the load failed.
        tubePage = KsTubeProvider.createTubePage();
        requestTube()
    }

    private fun buildVideoItem(drama: KSTubeChannelData?): VideoItemBean? {
        if (drama != null) {
            val item = VideoItemBean()
            item.video_id = drama.tubeId
            item.title = drama.tubeName
            item.pic = drama.getCoverUrl()
            item.is_end = if (drama.isFinished()) VideoItemBean.STATUS_FINISH else VideoItemBean.STATUS_UNFINISHED

            // The total episode count fills both total_number and make_number.
            item.total_number = drama.getTotalEpisodeCount()
            item.make_number = drama.getTotalEpisodeCount()
            return item;
        }
        return null
    }

    private fun requestTube(){
        // There is no early return here; the safe call on the next line simply skips the request
        // when the page is null.
        if (tubePage == null) listener?.onFailed()
        tubePage?.requestTube(mutableListOf(tubeId), object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String?) {
                    listener?.onFailed();
            }

            override fun onSuccess(result: KSTubeResult?) {
                    // A null result, null list or empty list all end in onFailed.
                    if (result == null || result.tubeList == null || result.tubeList.isEmpty()){
                        listener?.onFailed()
                    }else{
                        tubeData = result.tubeList[0]
                        val item = buildVideoItem(tubeData)
                        if (item != null) {
                            listener?.onLoaded(item)
                        }else{
                            listener?.onFailed()
                        }
                    }
            }
        })
    }

    override fun selectEpisode(i: Int) {
        // Records the episode as watched on the data and also moves the page to it.
        tubeData?.setWatchEpisodeNum(i)
        tubePage?.playSelectPage(i)
    }

    override fun createFragment(): Fragment? {
        tubePage?.setPageInteractListener(object : KsTubePage.InteractListener {
            override fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean {
                // Without an item or a listener nothing is blocked; otherwise the item's raw
                // position is checked.
                return if (item == null || listener == null) false else listener!!.isNeedBlock(item.position)
            }

            override fun onTubeChannelClick(tubeChannel: KSTubeChannelData?) {

            }

            override fun showAdIfNeeded(
                activity: Activity?,
                item: KsContentPage.ContentItem?,
                callback: KsTubePage.RewardCallback?
            ) {
                if (item != null) {
                    // Passes the raw position. The SDK callback runs only once the host calls
                    // onRewardArrived on the wrapper.
                    listener?.onRewardNeeded(item.position, TubeRewardCallback(callback))
                }

            }
        })
        tubePage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                if (item != null) {
                    // Unlike isNeedBlock and onRewardNeeded, this reports position + 1, so
                    // position 0 arrives as page 1.
                    listener?.onPageChanged(item.position + 1);
                }
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
            }

        })
        // Both listeners are set on tubePage before the content page is loaded from tubeData.
        contentPage = tubePage?.loadTubeContentPage(tubeData);
        return contentPage?.fragment
    }

    override fun onDestroy() {
        // Only the tube page is destroyed; onPause and onResume below forward nothing.
        tubePage?.destroy();
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
