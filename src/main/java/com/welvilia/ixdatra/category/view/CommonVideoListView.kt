/*
 * Shows videos for one category as a paged grid and opens a detail screen when an item is tapped.
 * Set the category code with setCategoryCode before loading, because it starts empty.
 * loadFirstPage and loadNextPage ask HomePlayApi for a page and pass curPage. parseResponse takes
 * the returned list and keeps its page info, which hasMorePages then reads. Subclasses change how
 * rows look by overriding createAdapter, and the click navigation stays the same.
 */
package com.welvilia.ixdatra.category.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.data.bean.VideoDataBean
import app.net.PageInfo
import app.api.HomePlayApi
import app.category.decor.GridSpacingDecoration
import app.home.adapter.HomeVideoAdapter
import request.core.ApiRequest
import request.core.AppContextHolder
import lib.framework.ui.base.BasePagingListView
import ui.recycler.SelectableAdapter

open class CommonVideoListView : BasePagingListView<VideoDataBean> {
    /**
     * Only parseResponse sets this, and a null value makes hasMorePages return false.
     */
    private var pageInfo: PageInfo? = null
    private var categoryCode = ""
    /**
     * This is 0 until the first load, which sets it to 1. Each later load adds one before it sends
     * the request.
     */
    var curPage = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addDecoration(2, GridSpacingDecoration())
    }

    override fun buildAdapter(): SelectableAdapter<VideoDataBean, *> {
        val adapter = createAdapter()
        // Every adapter gets this listener, including adapters that subclasses return.
        adapter.setClickListener(DetailNavigateListener())
        return adapter
    }

    override fun loadNextPage(cb: ApiRequest.ApiCallback?): ApiRequest {
        // The counter goes up before the request is sent, so after page 1 the next call asks for
        // page 2.
        curPage++
        return AppContextHolder.getService(HomePlayApi::class.java).getPlayList(categoryCode, curPage, cb)
    }

    override fun loadFirstPage(cb: ApiRequest.ApiCallback?): ApiRequest {
        curPage = 1
        return AppContextHolder.getService(HomePlayApi::class.java).getHomePlay(categoryCode, curPage, cb)
    }

    override fun hasMorePages(list: ArrayList<VideoDataBean>?): Boolean {
        // For example, if currentPage is 3 and totalPage is 3, this returns false.
        val page = pageInfo ?: return false
        return page.currentPage < page.totalPage
    }

    open fun createAdapter() : SelectableAdapter<VideoDataBean, *> {
        return HomeVideoAdapter()
    }

    override fun parseResponse(request: ApiRequest?): ArrayList<VideoDataBean> {
        // request.response must be a HomePlayResult or null, because the cast throws for any other
        // type.
        val response = request?.response as HomePlayApi.HomePlayResult?
        val data = response?.responseData?.list
        // A failed response or a missing list returns an empty list and clears pageInfo, so paging
        // stops.
        return if (response != null && response.isSuccess && data != null) {
            pageInfo = response.responseData?.page
            data
        } else {
            pageInfo = null
            arrayListOf()
        }
    }

    fun setCategoryCode(code: String) {
        categoryCode = code
    }

    class DetailNavigateListener : SelectableAdapter.OnItemClickListener<VideoDataBean> {
        override fun onItemClick(view: View?, item: VideoDataBean?, position: Int) {
            // If the item or a field is null, platform falls back to 1, start lock to
            // Int.MAX_VALUE and every lock to 0.
            ARouter.getInstance().build("/app/IxdaTraDetailActivity")
                .withString("intent_key_drama_title", item?.title)
                .withString("intent_key_drama_img", item?.pic)
                .withString("intent_key_drama_id", item?.video_id)
                .withString("intent_key_server_id", item?.id)
                .withInt("intent_key_drama_platform", item?.platform ?: 1)
                .withInt("intent_key_start_lock", item?.unlock_start_number ?: Int.MAX_VALUE)
                .withInt("intent_key_every_lock", item?.every_unlock_number ?: 0)
                .navigation()
        }
    }

}
