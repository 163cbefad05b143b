/*
 * Wraps the DP SDK drama detail widget behind DramaPlayer. Construction stores the id and
 * callback, then immediately asks the SDK for that one drama. The result becomes a VideoItemBean
 * and is reported through onLoaded or onFailed. createFragment then builds the detail widget from
 * the stored drama and keeps it in widget, so selectEpisode and the lifecycle calls can reach it.
 * It also routes the widget's block, play and ad events back to the same PlayerCallback.
 * createFragment therefore depends on a successful load, and the widget-based calls do nothing
 * until it has run.
 */
package app.ixdatra.drama

import android.util.Log
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.welvilia.ixdatra.data.bean.VideoItemBean
import app.common.util.LogUtil

class DramaPlayerImpl(_id:Long,_listener:PlayerCallback) : DramaPlayer {

    /**
     * Set only by a successful requestDrama; it stays null after a failure and is then passed as
     * null to the detail params.
     */
    private var drama:DPDrama? = null
    private var dramaId:Long = -1
    private var listener:PlayerCallback? =null
    /**
     * Null until createFragment runs; every method that uses it goes through safe calls, so they
     * are no-ops before then.
     */
    private var widget:IDPWidget? = null
    init {
        dramaId = _id
        listener = _listener
        requestDrama()
    }

    private fun buildVideoItem(drama: DPDrama? ):VideoItemBean?{
        if (drama != null) {
            val item = VideoItemBean()
            item.video_id = drama.id
            item.title = drama.title
            item.pic = drama.coverImage
            // Only status 0 maps to STATUS_FINISH; every other status value counts as unfinished.
            item.is_end = if (drama.status==0) VideoItemBean.STATUS_FINISH else VideoItemBean.STATUS_UNFINISHED

            item.total_number = drama.total
            // make_number receives the same total as total_number.
            item.make_number = drama.total
            return item;
        }
        return null
    }

    private fun requestDrama(){
        try {
            val ids = ArrayList<Long>();
            ids.add(dramaId);
            DPSdk.factory().requestDrama(ids,object :IDPWidgetFactory.DramaCallback{
                override fun onError(code: Int, msg: String?) {
                    LogUtil.instance.log("SmallVideo", "code: " + code + ", msg: " + msg)
                    listener?.onFailed()
                }

                override fun onSuccess(dramas: MutableList<out DPDrama>?) {
                    // A null or empty list counts as failure, so each success callback ends in
                    // exactly one of onLoaded or onFailed.
                    if (dramas == null || dramas.isEmpty()) {
                        listener?.onFailed()
                    }else{
                        // The request carries a single id, and only the first returned drama is
                        // kept.
                        drama = dramas[0]
                        var item = buildVideoItem(drama)
                        if (item != null) {
                            listener?.onLoaded(item)
                        }else{
                            listener?.onFailed()
                        }
                    }
                }

            })
        }catch (ex:Exception){
            // Exceptions thrown while issuing the request are also reported as onFailed, so the
            // caller has one failure path.
            ex.printStackTrace();
            listener?.onFailed()
        }
    }

    override fun selectEpisode(i: Int) {
        widget?.setCurrentDramaIndex(i)
    }

    override fun createFragment(): Fragment? {
        val dramaWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .drama(drama)
                .bottomOffset(20)
                .scriptTipsTopMargin(50)
                .hideClose(false, null)
                .listener(object : IDPDramaListener() {
                    // PlayerCallback.isNeedBlock decides which episodes wait for the reward ad.
                    override fun isNeedBlock(drama: DPDrama?, index: Int, params: MutableMap<String, Any>?):Boolean {
                        Log.e("DramaDebug","isNeedBlock index is $index");
                        // With no listener, no episode is blocked.
                        return listener?.isNeedBlock(index) ?: false
                    }

                    override fun onDPPageChange(index: Int, params: MutableMap<String, Any>?) {
                        super.onDPPageChange(index, params)

                    }

                    override fun onDPVideoCompletion(params: MutableMap<String, Any>?) {
                        super.onDPVideoCompletion(params)
                    }

                    override fun onDPVideoPlay(params: MutableMap<String, Any>?) {
                        super.onDPVideoPlay(params)
                        // The episode index is read from the params map; a missing or non-Int
                        // value is ignored, and no page change is reported.
                        var index = params?.get("index");
                        if (index is Int) {
                            listener?.onPageChanged(index)
                        }
                    }

                    override fun showAdIfNeeded(
                        drama: DPDrama?,
                        callback: IDPDramaListener.Callback?,
                        params: MutableMap<String, Any>?
                    ) {
                        super.showAdIfNeeded(drama, callback, params)
                        if (drama!= null){
                            // The episode passed is drama.current, not an index from params. The
                            // SDK callback is completed only when the host fires onRewardArrived
                            // on this listener.
                            listener?.onRewardNeeded(drama.current,object :RewardArrivedListener{
                                override fun onRewardArrived() {
                                    callback?.onDramaRewardArrived();
                                }

                            })
                        }
                    }

                })
        );
        // Kept so selectEpisode and the lifecycle methods act on this widget; a second call
        // replaces the reference without destroying the old widget.
        widget = dramaWidget
        return dramaWidget?.fragment
    }

    override fun onDestroy() {
        try {
            // Any exception thrown during teardown is swallowed, as it is in onPause and onResume.
            widget?.destroy();
        }catch (ex:Exception){
        }
    }

    override fun onPause() {
        try {
            widget?.fragment?.onPause();
        }catch (ex:Exception){
        }
    }

    override fun onResume() {
        try {
            widget?.fragment?.onResume();
        }catch (ex:Exception){
        }
    }
}
