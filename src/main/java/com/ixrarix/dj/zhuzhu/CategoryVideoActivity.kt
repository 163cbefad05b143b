/*
 * Publishes the inherited CategoryVideoListActivity under a router path and adds a lazy id-to-View
 * cache that findCachedView fills from findViewById and clearViewCache empties.
 */
package com.ixrarix.dj.zhuzhu

import android.view.View
import app.category.CategoryVideoListActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/CategoryVideoActivity")
class CategoryVideoActivity : CategoryVideoListActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        // A missing id stores null, so every later call for it misses again and repeats
        // findViewById.
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
