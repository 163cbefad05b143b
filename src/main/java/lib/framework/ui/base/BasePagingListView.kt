/*
 * Runs a paged list. refresh sends refreshPage and loadMore sends loadNextPage, while
 * onDataSuccess and onDataError accept only the answer to currentRequest, so a refresh started
 * while a page is loading causes the older answer to be ignored. loadingFirstPage decides whether
 * an answer replaces the items (through setItems) or is appended to them. morePages, recomputed
 * from every answer, gates the next loadMore. The scroll listener, the retry handlers and the pull
 * header all drive these same methods, and the overlay states (loading, empty, error, content)
 * follow each answer.
 */
package lib.framework.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.widget.load.DataRetryHandler
import app.base.widget.load.LoadingStateView
import app.base.widget.load.RefreshLayout
import app.base.widget.load.RefreshStyles
import app.ui.listload.ListLoadViews
import app.ui.listload.LoadMoreView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import request.core.ApiRequest
import ui.recycler.RecyclerLayouts
import ui.recycler.SelectableAdapter

/**
 * A paged list from the server: a RecyclerView (a grid once [addDecoration] gives a span count)
 * under a pull-to-refresh header, header views above the items, a load-more footer, and the
 * loading / empty / error states of app.ui.listload over it. A refresh replaces the items with
 * the first page; scrolling to the end appends the next page while [hasMorePages] says so.
 *
 * The adapter and the header views are made on the first load, after the subclass is built.
 */
abstract class BasePagingListView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ApiRequest.ApiCallback {

    /** The view a header was made into, handed to [onBindHeaderView]. */
    class HeaderHolder(val itemView: View, val position: Int)

    val refreshLayout = RefreshLayout(context)
    val recyclerView = RecyclerView(context)
    private val loadingView: LoadingStateView = ListLoadViews.createDefault(context)
    /**
     * Added as the adapter's footer in ensureAdapter; it is hidden, shows loading, or offers a
     * retry after a failed next page.
     */
    private val loadMoreView = LoadMoreView(context, null)

    private var adapter: SelectableAdapter<T, *>? = null
    private var onlyRefreshList = false
    /** The request whose answer is awaited; answers of any other are dropped. */
    private var currentRequest: ApiRequest? = null
    /**
     * True while the awaited request is a first page (set by refresh, cleared by loadMore); it
     * decides how that request's answer is used.
     */
    private var loadingFirstPage = false
    /**
     * Whether another page may be asked for; false until the first answer, so loadMore does
     * nothing before then.
     */
    private var morePages = false
    /**
     * True only while the full loading overlay is up, so onVisible restarts the animation only in
     * that case.
     */
    private var showingLoading = false

    init {
        RefreshStyles.apply(refreshLayout)
        // Pulling down starts refresh, but only when checkContentCanBePulledDown finds the list
        // scrolled to its top.
        refreshLayout.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refresh()
            }
        })
        // Linear until addDecoration swaps in a GridLayoutManager, which extends
        // LinearLayoutManager, so the scroll listener's cast still works.
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshLayout.setContent(recyclerView)
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Added after refreshLayout, so the overlay draws over the list.
        addView(loadingView as View, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        loadingView.setDataRetryHandler(DataRetryHandler { refresh() })
        loadingView.setCanPTRWhenEmpty(true)
        // The list shows its content rather than a loading state until loadData is called.
        loadingView.setContentState()
        // A retry of a failed next page goes through loadMore again, with the same guards.
        loadMoreView.setOnLoadMoreRetryHandler(DataRetryHandler { loadMore() })
        loadMoreView.hideLoading()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val manager = rv.layoutManager as? LinearLayoutManager ?: return
                val count = rv.adapter?.itemCount ?: return
                // Loads ahead when the last visible position reaches the last two adapter
                // positions, and those positions count headers and the footer. With one header, 20
                // items and the footer (22 positions), reaching position 20 asks for more.
                // Repeated scroll events do not resend, because loadMore refuses while a request
                // is awaited.
                if (manager.findLastVisibleItemPosition() >= count - 2) {
                    loadMore()
                }
            }
        })
    }

    /**
     * Called only once, by ensureAdapter, on the first load or on setItems.
     */
    abstract fun buildAdapter(): SelectableAdapter<T, *>

    /** The request for the first page, answering to [cb]. */
    abstract fun loadFirstPage(cb: ApiRequest.ApiCallback?): ApiRequest

    /** The request a refresh sends: the first page unless a list refreshes from elsewhere. */
    open fun refreshPage(cb: ApiRequest.ApiCallback?): ApiRequest = loadFirstPage(cb)

    /**
     * The next page's request; it is only sent when hasMorePages returned true for the last
     * answer.
     */
    abstract fun loadNextPage(cb: ApiRequest.ApiCallback?): ApiRequest

    /** Whether a page follows the one [list] came from. */
    abstract fun hasMorePages(list: ArrayList<T>?): Boolean

    /** The items of an answered request; empty when it holds none. */
    abstract fun parseResponse(request: ApiRequest?): ArrayList<T>

    open fun getHeaderCount(): Int = 0

    /**
     * ensureAdapter asks for indexes 0 to getHeaderCount() - 1; an index for which this returns
     * null is skipped.
     */
    open fun createHeaderView(position: Int): View? = null

    open fun onBindHeaderView(position: Int, view: View?, holder: HeaderHolder?) {}

    /** Lays the items out in [spanCount] columns (headers and footer take a whole row). */
    fun addDecoration(spanCount: Int, decoration: RecyclerView.ItemDecoration) {
        RecyclerLayouts.setupVerticalGridWithDecoration(
            recyclerView, GridLayoutManager(context, spanCount), spanCount, decoration
        )
    }

    /** With true, a load keeps what is shown and refreshes under the pull header instead. */
    fun setOnlyRefreshList(only: Boolean) {
        onlyRefreshList = only
    }

    /** The first load: the loading state (or the pull header), then the first page. */
    fun loadData() {
        ensureAdapter()
        if (onlyRefreshList) {
            // autoRefresh leads the pull header to onRefreshBegin, which calls refresh, so the
            // request is sent from there.
            refreshLayout.autoRefresh(true)
        } else {
            showLoading()
            refresh()
        }
    }

    /** Asks for the first page again; its answer replaces the items. */
    fun refresh() {
        ensureAdapter()
        // Set before sending so the answer replaces the items. A request still awaited is not
        // cancelled, only replaced as currentRequest, and its answer is then dropped.
        loadingFirstPage = true
        send(refreshPage(this))
    }

    /** Asks for the next page when there is one and nothing is loading. */
    fun loadMore() {
        val adapter = adapter ?: return
        // Nothing more is asked for while any request, first page or next, is awaited, or while
        // the list has no items (an empty first page).
        if (!morePages || currentRequest != null || adapter.isEmpty) return
        loadingFirstPage = false
        loadMoreView.showLoading()
        send(loadNextPage(this))
    }

    protected val lastRequest: ApiRequest?
        get() = currentRequest

    private fun send(request: ApiRequest) {
        // Recorded before execute, because the callbacks drop any answer that is not
        // currentRequest.
        currentRequest = request
        request.execute()
    }

    /** Shows [list] as the whole content, as a first page would be. */
    fun setItems(list: ArrayList<T>?) {
        // A null list counts as empty and brings up the empty state.
        val items = list ?: ArrayList()
        ensureAdapter().replaceItems(items)
        // Clearing the awaited request lets loadMore run again, and any request still in flight
        // will be dropped when it answers.
        currentRequest = null
        refreshLayout.refreshComplete()
        if (items.isEmpty()) showEmpty() else showContent()
        // Judged from this first page alone. For example, hasMorePages returning false for a short
        // page stops scroll loading until the next refresh.
        morePages = hasMorePages(items)
        loadMoreView.hideLoading()
    }

    override fun onDataSuccess(request: ApiRequest?) {
        // A null request, or the answer to a superseded request, is ignored.
        if (request == null || request !== currentRequest) return
        val items = parseResponse(request)
        if (loadingFirstPage) {
            setItems(items)
            return
        }
        currentRequest = null
        // An empty next page appends nothing, and hasMorePages then decides whether scrolling asks
        // again.
        ensureAdapter().appendItemsAndNotify(items)
        morePages = hasMorePages(items)
        loadMoreView.hideLoading()
    }

    /**
     * A failed first page shows the error state when nothing is listed (true: handled); over
     * listed items it is left to the default message (false). A failed next page makes the
     * footer a retry.
     */
    override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
        // Returns true for stale answers, so no error text is shown for a request nobody is
        // waiting on.
        if (request == null || request !== currentRequest) return true
        currentRequest = null
        if (!loadingFirstPage) {
            loadMoreView.onError()
            return true
        }
        refreshLayout.refreshComplete()
        // True when the adapter has not been made yet or holds no items.
        if (adapter?.isEmpty != false) {
            showingLoading = false
            loadingView.setErrorState(error)
            return true
        }
        showContent()
        // Returning false lets the request show the error's message over the items still listed.
        return false
    }

    /** Plays the loading animation again when the list comes back into view. */
    open fun onVisible() {
        if (showingLoading) loadingView.startProgress()
    }

    open fun onInvisible() {
        loadingView.stopProgress()
    }

    private fun ensureAdapter(): SelectableAdapter<T, *> {
        // Built only once; later calls return the same adapter, so headers and the footer are
        // added a single time.
        adapter?.let { return it }
        val created = buildAdapter()
        adapter = created
        for (i in 0 until getHeaderCount()) {
            val view = createHeaderView(i) ?: continue
            created.addHeaderView(view)
            // position is the index i that was passed to createHeaderView, counting skipped
            // headers, not the header's adapter position.
            onBindHeaderView(i, view, HeaderHolder(view, i))
        }
        // The footer follows the headers; items added later sit between them.
        created.addFooterView(loadMoreView)
        recyclerView.adapter = created
        return created
    }

    private fun showLoading() {
        showingLoading = true
        loadingView.setLoadingState()
    }

    private fun showEmpty() {
        showingLoading = false
        loadingView.setEmptyState()
    }

    private fun showContent() {
        showingLoading = false
        loadingView.setContentState()
    }
}
