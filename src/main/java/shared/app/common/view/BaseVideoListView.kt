/*
 * Maps BasePagingListView's abstract hooks onto the names below and marks those overrides final,
 * so subclasses implement only the new names.
 */
package shared.app.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import lib.framework.ui.base.BasePagingListView
import request.core.ApiRequest
import ui.recycler.SelectableAdapter

/**
 * The paging list under the names the home feed uses: [createAdapter], [refreshRequest],
 * [loadMoreRequest], [hasMore] and [addItemProvider] are BasePagingListView's buildAdapter,
 * loadFirstPage, loadNextPage, hasMorePages and addDecoration.
 */
abstract class BaseVideoListView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePagingListView<T>(context, attrs) {

    abstract fun createAdapter(): SelectableAdapter<T, *>

    /** The first-page request; [request] is the one sent before it, if any. */
    abstract fun refreshRequest(request: ApiRequest?, callback: ApiRequest.ApiCallback?): ApiRequest

    abstract fun loadMoreRequest(callback: ApiRequest.ApiCallback?): ApiRequest

    /**
     * Called with each answered page; returning false stops scroll loading until the next refresh.
     */
    abstract fun hasMore(items: ArrayList<T>?): Boolean

    /** A request for the content of footer [position]; none by default. */
    open fun createFooterView(position: Int, callback: ApiRequest.ApiCallback?): ApiRequest? = null

    fun addItemProvider(spanCount: Int, provider: RecyclerView.ItemDecoration) {
        addDecoration(spanCount, provider)
    }

    /**
     * Called once, when the list first builds its adapter.
     */
    final override fun buildAdapter(): SelectableAdapter<T, *> = createAdapter()

    /**
     * lastRequest is the request still awaited when the refresh starts. It is null once the
     * earlier request has been answered, since every answer clears it.
     */
    final override fun loadFirstPage(cb: ApiRequest.ApiCallback?): ApiRequest = refreshRequest(lastRequest, cb)

    final override fun loadNextPage(cb: ApiRequest.ApiCallback?): ApiRequest = loadMoreRequest(cb)

    final override fun hasMorePages(list: ArrayList<T>?): Boolean = hasMore(list)
}
