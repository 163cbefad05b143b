/*
 * Describes two favorite-related server calls as annotated methods: the annotations give each
 * call's service query, host domain and response class, @Param names the fields sent, and each
 * method returns an ApiRequest that reports to the optional callback.
 */
package app.api

import app.net.ApiResponse
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import com.welvilia.ixdatra.data.bean.ListFavoriteBean
import request.core.ApiRequest
import request.core.ApiService

interface FavoriteApi : ApiService {
    @POST(uri = "?service=App.Playlet.DoFavorite", dataType = ApiResponse::class)
    @HOSTURL(domain = "native")
    fun doFavorite(
        @Param("id")
        id: String = "",

        @Param("type")
        type: String,

        observer: ApiRequest.ApiCallback?): ApiRequest


    @POST(uri = "?service=App.Playlet.ListFavorite", dataType = FavoriteListResult::class)
    @HOSTURL(domain = "native")
    fun listFavorite(
        @Param("ids")
        ids: String = "",

        observer: ApiRequest.ApiCallback?): ApiRequest


    /**
     * Fixes the generic ApiResponse to ListFavoriteBean, so listFavorite can name it as its
     * dataType.
     */
    class FavoriteListResult : ApiResponse<ListFavoriteBean>()
}
