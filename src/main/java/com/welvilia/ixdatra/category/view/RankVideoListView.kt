/*
 * Works like CommonVideoListView for paging, loading and tap navigation, but its rows are drawn by
 * RankBadgeAdapter, which createAdapter returns.
 */
package com.welvilia.ixdatra.category.view

import android.content.Context
import android.util.AttributeSet
import com.welvilia.ixdatra.data.bean.VideoDataBean
import app.category.badge.RankBadgeAdapter
import ui.recycler.SelectableAdapter

class RankVideoListView : CommonVideoListView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createAdapter(): SelectableAdapter<VideoDataBean, *> {
        return RankBadgeAdapter()
    }

}
