package com.ixrarix.dj.zhuzhu

import android.view.View
import app.core.MainActivity as MainTabActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Publishes the core MainActivity, imported under an alias to avoid the same-name clash, under a
 * router path with a cached view lookup.
 */
@Route(path = "/app/MainActivity")
class MainActivity : MainTabActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        // Null from findViewById is cached too, yet still treated as a miss on the next call.
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
