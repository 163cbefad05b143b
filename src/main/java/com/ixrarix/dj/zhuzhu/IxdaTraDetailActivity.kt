/*
 * Publishes DramaDetailActivity under a router path, caching findViewById results per id; the map
 * is built on first lookup and kept until cleared.
 */
package com.ixrarix.dj.zhuzhu

import android.view.View
import app.drama.DramaDetailActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/IxdaTraDetailActivity")
class IxdaTraDetailActivity : DramaDetailActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() { viewCache?.clear() }
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        // A null result is stored but counts as a miss, so unknown ids are looked up afresh each
        // time.
        if (v == null) { v = findViewById(id); viewCache!![id] = v }
        return v
    }
}
