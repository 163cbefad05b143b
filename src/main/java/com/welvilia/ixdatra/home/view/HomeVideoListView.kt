/*
 * Shows the home video feed as a paging list topped by two headers, a banner carousel and a row of
 * category shortcuts. A refresh fetches page 1 through getHomePlay and later pages come from
 * getPlayList. pageNumber counts the pages asked for, and pageInfo, taken from each parsed
 * response, decides whether more pages exist. When a first page arrives, its banner and categories
 * are drawn and its data is saved as JSON in MmkvCache. When the first page fails and the list is
 * still empty, that saved copy is shown instead. Nested listeners open detail, rank or category
 * screens through ARouter.
 */
package com.welvilia.ixdatra.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.welvilia.ixdatra.data.bean.HomeBannerBean
import com.welvilia.ixdatra.data.bean.HomeCategoryBean
import com.welvilia.ixdatra.data.bean.HomePlayBean
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import app.analytics.ClickTracker
import app.net.PageInfo
import shared.app.common.view.BaseVideoListView
import app.ui.click.setLastClickTime
import app.ui.click.setVisible
import app.api.HomePlayApi
import app.ui.binding.HomeBannerHeaderBinding
import app.ui.binding.HomeCategoryHeaderBinding
import app.ui.binding.HomeCategoryItemBinding
import app.home.adapter.HomeBannerAdapter
import app.home.adapter.HomeVideoAdapter
import shared.app.main.ui.provider.HomeItemProvider
import app.util.MmkvCache
import ui.recycler.SelectableAdapter
import request.core.ApiRequest
import request.core.AppContextHolder
import lib.framework.ui.base.BasePagingListView.HeaderHolder
import app.kit.util.MainThread
import app.view.ViewTags

class HomeVideoListView : BaseVideoListView<VideoDataBean> {

    private var bannerAdapter: HomeBannerAdapter? = null
    private var videoAdapter: HomeVideoAdapter? = null
    /**
     * Last page requested: refreshRequest sets it to 1 and loadMoreRequest raises it, and
     * loadCachedData reads 1 as meaning the first page is in play.
     */
    private var pageNumber: Int = 0
    /**
     * Paging state from the latest parsed response or cached copy; null stops further loading in
     * hasMore.
     */
    private var pageInfo: PageInfo? = null
    private var categoryLayout: LinearLayout? = null
    /**
     * Null until createHeaderView builds header 0, so banner calls made before that do nothing.
     */
    private var bannerBinding: HomeBannerHeaderBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addItemProvider(2, HomeItemProvider())
    }

    override fun onBindHeaderView(position: Int, view: View?, holder: HeaderHolder?) {

    }

    override fun getHeaderCount(): Int {
        // Must agree with createHeaderView, where position 0 builds the banner and any other
        // position builds the category row.
        return 2
    }

    override fun createHeaderView(position: Int): View {
        if (position == 0) {
            bannerBinding = HomeBannerHeaderBinding.inflate(LayoutInflater.from(context))
            bannerBinding?.topBanner?.setIndicator(CircleIndicator(context))
            bannerAdapter = HomeBannerAdapter(context, null)
            bannerBinding?.topBanner?.setAdapter(bannerAdapter)
            bannerAdapter?.setOnBannerListener(BannerClickListener())
            return bannerBinding!!.root
        } else {
            val categoryBinding = HomeCategoryHeaderBinding.inflate(LayoutInflater.from(context))
            this.categoryLayout = categoryBinding.header
            return categoryBinding.root
        }
    }

    /**
     * The adapter is kept in videoAdapter so loadCachedData can check whether the list is still
     * empty.
     */
    override fun createAdapter(): SelectableAdapter<VideoDataBean, *> {
        videoAdapter = HomeVideoAdapter()
        videoAdapter?.setClickListener(VideoItemClickListener())
        return videoAdapter!!
    }

    override fun createFooterView(position: Int, callback: ApiRequest.ApiCallback?): ApiRequest? {
        return null
    }

    override fun loadMoreRequest(callback: ApiRequest.ApiCallback?): ApiRequest {
        // Raised before the request, so after a refresh the first load-more asks getPlayList for
        // page 2.
        pageNumber++
        return AppContextHolder.get(HomePlayApi::class.java).getPlayList(page = pageNumber, callback = callback)
    }

    override fun refreshRequest(request: ApiRequest?, callback: ApiRequest.ApiCallback?): ApiRequest {
        // A refresh restarts at page 1 and uses getHomePlay, whose result carries the banner and
        // category data drawn in onDataSuccess.
        pageNumber = 1
        return AppContextHolder.get(HomePlayApi::class.java).getHomePlay(
            page = pageNumber,
            callback = callback
        )
    }

    /**
     * An unsuccessful result, a missing body or an empty list all yield an empty list and clear
     * pageInfo, which makes hasMore return false.
     */
    override fun parseResponse(request: ApiRequest?): ArrayList<VideoDataBean> {
        val result = request?.response as HomePlayApi.HomePlayResult?
        if (result?.isSuccess == true) {
            val responseData = result.responseData
            if (responseData != null) {
                val list = responseData.list
                if (!list.isNullOrEmpty()) {
                    pageInfo = responseData.page
                    return list
                }
            }
        }
        pageInfo = null
        return ArrayList()
    }

    override fun hasMore(items: ArrayList<VideoDataBean>?): Boolean {
        val pageInfo = this.pageInfo ?: return false
        // For example, currentPage 2 of totalPage 3 allows another load, while 3 of 3 does not.
        return pageInfo.currentPage < pageInfo.totalPage
    }

    override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?): Boolean {
        // If the cached page is shown, returning true consumes the error and the base class's
        // onDataError is skipped; otherwise the base class handles it.
        val cacheShown = loadCachedData()
        return if (cacheShown) {
            cacheShown
        } else {
            super.onDataError(request, error)
        }
    }

    override fun onDataSuccess(request: ApiRequest?) {
        val result = request?.response as HomePlayApi.HomePlayResult?
        if (result?.isSuccess == true) {
            val responseData = result.responseData
            // Only page 1 redraws the headers and overwrites the cache, so later pages never
            // replace the saved first page.
            if (responseData != null && responseData.page?.currentPage == 1) {
                showHomeData(responseData)
                // Saved under the same key that loadCachedData reads, as JSON of the HomePlayBean
                // body.
                MmkvCache.put("key_home_page_data", Gson().toJson(result.responseData))
            }
        } else {
            // A failed result that gets a cached page shown returns early, skipping
            // super.onDataSuccess.
            if (loadCachedData()) {
                return
            }
        }
        super.onDataSuccess(request)
    }

    // Shows the cached first page when the first page can't be loaded and nothing is shown yet.
    private fun loadCachedData(): Boolean {
        // Both checks keep a cached copy from replacing a list that already has items or from
        // answering a load-more failure.
        if (pageNumber == 1 && videoAdapter?.isEmpty() == true) {
            val cachedData = MmkvCache.getString("key_home_page_data", "")
            try {
                // A parse exception is caught and ends in false, the same as an empty or missing
                // cache.
                val bean = Gson().fromJson(cachedData, HomePlayBean::class.java)
                if (bean != null && bean.list.isNullOrEmpty().not()) {
                    pageInfo = bean.page
                    showHomeData(bean)
                    // pageInfo is set first so that hasMore judges further loading by the cached
                    // page numbers.
                    setItems(bean.list)
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    private fun showHomeData(data: HomePlayBean) {
        // Runs through MainThread.runOnUi because it changes header views.
        MainThread.runOnUi {
            // The banner header is shown only when there are banners, and hidden otherwise.
            if (data.banner.isNullOrEmpty().not()) {
                bannerBinding?.root?.let {
                    it.setVisible(true)
                }
                bannerBinding?.topBanner?.setDatas(data.banner)
            } else {
                bannerBinding?.root?.let {
                    it.setVisible(false)
                }
            }
            // Old category items are cleared first, so repeated calls do not stack items in the
            // row.
            categoryLayout?.removeAllViews()

            val category = data.category
            // Fewer than three categories hides the row; with more, only the first three are
            // shown, so five categories give three items.
            if (category != null && category.size >= 3) {
                categoryLayout?.let { it.setVisible(true) }
                val inflater = LayoutInflater.from(context)
                for (index in 0..2) {
                    val bean = category[index]
                    val binding = HomeCategoryItemBinding.inflate(inflater)
                    binding.categoryImage.load(bean.pic)
                    binding.categoryTitle.text = bean.title
                    // Each item ignores a repeat click within 800 ms.
                    binding.root.setOnClickListener(
                        ThrottledClickListener(binding.root, 800L, CategoryClickListener(bean))
                    )
                    categoryLayout?.addView(
                        binding.root, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Width 0 with weight 1 splits the row into three equal columns.
                            this.width = 0
                            this.weight = 1f
                        }
                    )
                }
            } else {
                categoryLayout?.let { it.setVisible(false) }
            }
        }
    }

    /**
     * Does nothing until the banner header has been created; the same holds for stopBanner.
     */
    fun startBanner() {
        bannerBinding?.topBanner?.start()
    }

    fun stopBanner() {
        bannerBinding?.topBanner?.stop()
    }

    // Ignores repeated clicks on the same view within the given interval.
    class ThrottledClickListener(
        private val target: View,
        private val interval: Long,
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            val elapsed = ViewTags.elapsedSinceLastClick(target, clickTime)
            // Checkable targets skip the interval test; with interval 800, an elapsed value of 500
            // drops the click and 900 lets it through.
            if (elapsed > interval || target is Checkable) {
                // The time is stored before the listener runs, so the next click is measured from
                // this one.
                setLastClickTime(target, clickTime)
                listener.onClick(target)
                ClickTracker.trackClick(v)
            }
        }
    }

    class CategoryClickListener(private val bean: HomeCategoryBean) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Code "rank" opens the rank screen and every other code opens the category screen;
            // both receive the title and the code.
            if (bean.code == "rank") {
                ARouter.getInstance()
                    .build("/app/RankVideoActivity")
                    .withString("key_title", bean.title)
                    .withString("key_cate_code", bean.code)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/app/CategoryVideoActivity")
                    .withString("key_title", bean.title)
                    .withString("key_cate_code", bean.code)
                    .navigation()
            }

        }

    }

    class BannerClickListener : OnBannerListener<HomeBannerBean> {
        override fun OnBannerClick(data: HomeBannerBean?, position: Int) {
            // Banner clicks always send platform 1; a missing video or missing lock counts fall
            // back to Int.MAX_VALUE for the start lock and 0 for the every lock.
            val video = data?.video
            ARouter.getInstance()
                .build("/app/IxdaTraDetailActivity")
                .withString("intent_key_drama_title", video?.title)
                .withString("intent_key_drama_img", video?.pic)
                .withString("intent_key_drama_id", video?.video_id)
                .withString("intent_key_server_id", video?.id)
                .withInt("intent_key_drama_platform", 1)
                .withInt("intent_key_start_lock", video?.unlock_start_number ?: Int.MAX_VALUE)
                .withInt("intent_key_every_lock", video?.every_unlock_number ?: 0)
                .navigation()
        }
    }

    class VideoItemClickListener : SelectableAdapter.OnItemClickListener<VideoDataBean> {
        override fun onItemClick(view: View?, data: VideoDataBean?, position: Int) {
            // Sends the same extras as the banner route, but platform comes from the item and
            // defaults to 1 only when data or its platform is null.
            ARouter.getInstance()
                .build("/app/IxdaTraDetailActivity")
                .withString("intent_key_drama_title", data?.title)
                .withString("intent_key_drama_img", data?.pic)
                .withString("intent_key_drama_id", data?.video_id)
                .withString("intent_key_server_id", data?.id)
                .withInt("intent_key_drama_platform", data?.platform ?: 1)
                .withInt("intent_key_start_lock", data?.unlock_start_number ?: Int.MAX_VALUE)
                .withInt("intent_key_every_lock", data?.every_unlock_number ?: 0)
                .navigation()
        }
    }
}
