/*
 * Publishes SplashActivity under a router path, adding only an id-keyed view cache; onCreate just
 * defers to the base class.
 */
package com.ixrarix.dj.zhuzhu

import android.os.Bundle
import android.view.View
import app.core.SplashActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/LauncherActivity")
class LauncherActivity : SplashActivity() {
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Adds nothing to the base onCreate, so all startup behaviour comes from SplashActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the stored view for id, or calls findViewById once and remembers it; views stay
     * cached until clearViewCache.
     */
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
