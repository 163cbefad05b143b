/*
 * Routes to the inherited FollowListActivity and memoizes view lookups by id until clearViewCache
 * runs, so repeated finds skip the view tree.
 */
package com.ixrarix.dj.zhuzhu

import android.view.View
import app.obmevex.FollowListActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/FavoriteListActivity")
class FavoriteListActivity : FollowListActivity() {
    /**
     * Stays null until the first lookup, so clearViewCache before then does nothing.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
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
