/*
 * Reports analytics events and page lifecycle through the XM log SDK, and keeps in-memory
 * registries keyed by string id. Click and show reports both go through reportActivity, which
 * builds one XMActivityBean and hands it to XMLogManager; onEvent just forwards to reportClick.
 * The registries are shared public ArrayMaps filled by the add methods, and nothing in this object
 * reads them back.
 */
package app.analytics

import android.text.TextUtils
import android.util.ArrayMap
import app.analytics.bean.BannerBean
import app.analytics.bean.ModelBean
import app.analytics.bean.PageModel
import app.analytics.bean.ParamsBean
import app.analytics.bean.ViewBean
import com.xm.xmlog.XMLogAgent
import com.xm.xmlog.XMLogManager
import com.xm.xmlog.bean.XMActivityBean

object AnalyticsFacade {
    val activityMap: ArrayMap<String, String> = ArrayMap()
    val viewMap: ArrayMap<String, ArrayList<ViewBean>> = ArrayMap()
    val pageTitleMap: ArrayMap<String, String> = ArrayMap()
    val paramsMap: ArrayMap<String, ArrayList<ParamsBean>> = ArrayMap()
    val modelMap: ArrayMap<String, ModelBean> = ArrayMap()
    val bannerMap: ArrayMap<String, ArrayList<BannerBean>> = ArrayMap()

    fun getSimpleClassName(obj: Any): String = obj.javaClass.simpleName

    fun reportClick(actid: String, subactid: String?) {
        reportActivity(actid, subactid, 0)
    }

    /** An event named in TrackEvents with its value, reported as a click on that entry. */
    fun onEvent(eventId: String, value: String) {
        reportClick(eventId, value)
    }

    /**
     * type picks the event kind: 0 gives "click" and any other value gives "show", so reportShow
     * passing 1 yields a show. actid fills both the entry id and the activity id, and the material
     * id is the literal text "null".
     */
    fun reportActivity(actid: String, subactid: String?, type: Int = 0) {
        val bean = XMActivityBean.Builder()
            .setActentryid(actid)
            .setEntrytype("entry")
            .setActid(actid)
            .setSubactid(subactid)
            .setMaterialid("null")
            .setType(if (type == 0) "click" else "show")
            .build()
        XMLogManager.getInstance().reportActivityLog(bean)
    }

    fun reportShow(actid: String, subactid: String?) {
        reportActivity(actid, subactid, 1)
    }

    /**
     * Pair each endPage with a startPage that uses the same flag: true maps to onResume/onPause,
     * false to onPageStart/onPageEnd. An empty page id is dropped silently.
     */
    fun endPage(pageId: String, isActivity: Boolean) {
        if (TextUtils.isEmpty(pageId)) return
        if (isActivity) XMLogAgent.onPause(pageId)
        else XMLogAgent.onPageEnd(pageId)
    }

    fun startPage(pageId: String, isActivity: Boolean) {
        if (TextUtils.isEmpty(pageId)) return
        if (isActivity) XMLogAgent.onResume(pageId)
        else XMLogAgent.onPageStart(pageId)
    }

    fun addActivities(activitys: ArrayMap<String, String>) {
        activityMap.putAll(activitys)
    }

    /**
     * Appends to the list for the bean's page id, creating a one-element list the first time that
     * id appears, so several beans per page accumulate.
     */
    fun addParams(params: ParamsBean) {
        if (paramsMap.containsKey(params.getPageId())) {
            paramsMap[params.getPageId()]?.add(params)
        } else {
            paramsMap[params.getPageId()] = arrayListOf(params)
        }
    }

    fun addPageModel(modelPage: PageModel) {
        pageTitleMap[modelPage.getPageKey()] = modelPage.getPageTitle()
    }

    fun addModel(params: ModelBean) {
        modelMap[params.getModelId()] = params
    }

    /**
     * putAll replaces any existing list for a key rather than merging into it; addBanners likewise
     * replaces the whole list for its key.
     */
    fun addViews(views: ArrayMap<String, ArrayList<ViewBean>>) {
        viewMap.putAll(views)
    }

    fun addBanners(activity: String, params: ArrayList<BannerBean>) {
        bannerMap[activity] = params
    }
}
