/*
 * Pages through the favorite list from HomePlayApi: a refresh restarts at page 1 and each
 * next-page load asks for the following page, passing the caller's callback through.
 */
package com.welvilia.ixdatra.home.view

import android.content.Context
import android.util.AttributeSet
import com.welvilia.ixdatra.category.view.CommonVideoListView
import app.api.HomePlayApi
import request.core.ApiRequest
import request.core.AppContextHolder

class FavoriteVideoListView : CommonVideoListView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun loadNextPage(callback: ApiRequest.ApiCallback?): ApiRequest {
        // curPage is raised before the call, so after a refresh the first next-page load requests
        // page 2.
        curPage++
        return AppContextHolder.get(HomePlayApi::class.java).getFavoriteList(page = curPage, callback = callback)
    }

    override fun refreshPage(callback: ApiRequest.ApiCallback?): ApiRequest {
        curPage = 1
        return AppContextHolder.get(HomePlayApi::class.java).getFavoriteList(page = curPage, callback = callback)
    }
}
