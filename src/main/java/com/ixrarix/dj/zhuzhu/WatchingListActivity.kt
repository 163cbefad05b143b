/*
 * Publishes WatchHistoryActivity under a router path with a lazily built id-to-View cache for
 * repeated view lookups.
 */
package com.ixrarix.dj.zhuzhu

import android.view.View
import app.obmevex.WatchHistoryActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/WatchingListActivity")
class WatchingListActivity : WatchHistoryActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        // Only a non-null stored view short-circuits; absent or null entries fall through to
        // findViewById.
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
