/*
 * Loads the two lists that ObmevexFragment displays and publishes them through LiveData: the first
 * page of favorites from HomePlayApi and recent play records from DbUtils. Each load runs
 * asynchronously and posts its result from a callback.
 */
package app.obmevex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.HomePlayApi
import request.core.ApiRequest.ApiCallback
import request.core.ApiRequest.ApiError
import request.core.ApiRequest
import request.core.AppContextHolder
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

class ObmevexViewModel : ViewModel() {

    /**
     * Starts at null, so a new observer first renders the empty state until a load posts data.
     */
    var videoList: MutableLiveData<List<VideoDataBean>?> = MutableLiveData(null)

    var history: MutableLiveData<List<DramaPlayRecord>?> = MutableLiveData(null)


    fun loadVideoList() {
        AppContextHolder.create(HomePlayApi::class.java).getFavoriteList(page = 1, callback = object : ApiCallback {
            override fun onDataSuccess(request: ApiRequest?) {
                val response = request?.getResult() as HomePlayApi.HomePlayResult?
                if (response?.isSuccess == true) {
                    // postValue may be called from any thread. An unsuccessful response or an
                    // error posts null, which the fragment shows as empty.
                    videoList.postValue(response.responseData?.list)
                } else {
                    videoList.postValue(null)
                }
            }

            override fun onDataError(request: ApiRequest?, error: ApiError?): Boolean {
                videoList.postValue(null)
                return true
            }

        }).start()
    }

    fun loadHistory() {
        // Requests 3 records to match the fragment's three slots; the result is posted as is, null
        // included.
        DbUtils.getPlayRecordOrderWithCount(3, object : DbUtils.CallBack<List<DramaPlayRecord>> {
            override fun queryResult(result: List<DramaPlayRecord>?) {
                history.postValue(result)
            }
        })
    }
}
