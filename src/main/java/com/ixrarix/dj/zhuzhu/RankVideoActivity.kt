/*
 * Publishes RankVideoListActivity under a router path and keeps an id-to-View map that memoizes
 * findViewById until clearViewCache is called.
 */
package com.ixrarix.dj.zhuzhu

import android.view.View
import app.category.RankVideoListActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/RankVideoActivity")
class RankVideoActivity : RankVideoListActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        // Creating the map lazily costs nothing for screens that never look up a view.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
