/*
 * Holds the banners, categories, one page of videos and paging info; every field is nullable.
 */
package com.welvilia.ixdatra.data.bean

import app.net.PageInfo

class HomePlayBean {
    var banner : ArrayList<HomeBannerBean>? = null
    var category : ArrayList<HomeCategoryBean>? = null
    var list : ArrayList<VideoDataBean>? = null
    var page : PageInfo? = null
}
