/*
 * Describes three paged video-list calls as annotated methods that share HomePlayResult as their
 * response class, so callers parse all three the same way. Each call sends a category string,
 * which defaults to empty, and a page number, and it reports to the optional callback through the
 * returned ApiRequest.
 */
package app.api

import app.net.ApiResponse
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import com.welvilia.ixdatra.data.bean.HomePlayBean
import request.core.ApiRequest
import request.core.ApiService

interface HomePlayApi : ApiService {
    @POST(uri = "?service=App.Playlet.GetViedo", dataType = HomePlayResult::class)
    @HOSTURL(domain = "native")
    fun getPlayList(
        @Param("cate")
        cate: String = "",

        @Param("page")
        page: Int,

        callback: ApiRequest.ApiCallback?): ApiRequest

    @POST(uri = "?service=App.Playlet.GetViedoAll", dataType = HomePlayResult::class)
    @HOSTURL(domain = "native")
    fun getHomePlay(
        @Param("cate")
        cate: String = "",

        @Param("page")
        page: Int,

        callback: ApiRequest.ApiCallback?): ApiRequest

    /**
     * This calls the same ListFavorite service as FavoriteApi.listFavorite, but it sends cate and
     * page instead of ids and reads the reply as HomePlayResult.
     */
    @POST(uri = "?service=App.Playlet.ListFavorite", dataType = HomePlayResult::class)
    @HOSTURL(domain = "native")
    fun getFavoriteList(
        @Param("cate")
        cate: String = "",

        @Param("page")
        page: Int,

        callback: ApiRequest.ApiCallback?): ApiRequest

    /**
     * Fixes ApiResponse to HomePlayBean so the annotations above can name it.
     */
    class HomePlayResult : ApiResponse<HomePlayBean>()
}
