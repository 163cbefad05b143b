/*
 * Decides whether to show a continue-watching float. When a cached flag allows it, the view model
 * reads one play record from the database, refreshes that record's episode total and status from
 * the drama SDK, and posts it to LiveData for the screen to observe.
 */
package app.obmevex

import androidx.lifecycle.ViewModel
import app.event.MutableLiveData2
import app.util.MmkvCache
import com.bytedance.sdk.dp.DPDrama
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

class PlayRecordViewModel : ViewModel() {
    var playRecordLiveData = MutableLiveData2<DramaPlayRecord>()

    fun loadWatchingFloat(){
        val needShowFloat =
            MmkvCache.getBoolean("key_need_show_watching_float", false)
        if (needShowFloat) {
            DbUtils.getPlayRecordOrderWithCount(1, object : DbUtils.CallBack<List<DramaPlayRecord>> {
                override fun queryResult(records: List<DramaPlayRecord>?) {
                    // A null or empty result posts nothing, so no float appears.
                    if (records.isNullOrEmpty()) return
                    val record = records[0]
                    DbUtils.requestCsjDpSdk(record.drama_id, object : DbUtils.CallBack<DPDrama> {
                        override fun queryResult(drama: DPDrama?) {
                            if (drama != null) {
                                record.drama_total = drama.total
                                record.drama_state = drama.status
                            }
                            // The record is posted even when the SDK returns no drama, keeping its
                            // stored total and state; postValue works from any thread.
                            playRecordLiveData.postValue(record)
                        }
                    })
                }
            })
        }
    }
}
