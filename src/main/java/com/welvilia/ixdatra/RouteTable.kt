/*
 * start must run before any navigation: it registers ARouter's internal group, initialises
 * ARouter, then adds the three app groups. Each group is an IRouteGroup lambda that ARouter calls
 * with a route map, and the activity helper puts one activity route into that map per path. Group
 * names come from the paths themselves, so every path in a group must share the same first
 * segment.
 */
package com.welvilia.ixdatra

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`

/**
 * The app's route tables (the `@Route` activities, one group per first path segment),
 * registered with ARouter's own API. ARouter finds its tables by scanning the APK's dex files;
 * a run under Robolectric has none, so App registers them itself.
 */
object RouteTable {

    /** Starts ARouter for [app] with ARouter's own services and the app's routes. */
    fun start(app: Application) {
        registerRouterServices()
        ARouter.init(app)
        // ARouter.getInstance throws until init has run, which is why the app groups come second.
        registerAppRoutes()
    }

    /**
     * Before `ARouter.init`: ARouter's own group. Init looks up its interceptor service
     * (`/arouter/service/interceptor`) straight away, and every navigation needs that service.
     */
    private fun registerRouterServices() {
        // ARouter's own group class is handed straight to the logistics center, which needs no
        // initialised ARouter instance.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
    }

    /** After `ARouter.init`: the app's own routes. */
    private fun registerAppRoutes() {
        val router = ARouter.getInstance()
        router.addRouteGroup(appGroup)
        router.addRouteGroup(userGroup)
        router.addRouteGroup(mineGroup)
    }

    private fun MutableMap<String, RouteMeta>.activity(path: String, cls: Class<*>) {
        // The group is the first path segment: "/app/MainActivity" splits into "", "app" and
        // "MainActivity", so the group is "app". A path without a leading slash picks the wrong
        // segment, and one without any slash throws. A repeated path replaces the earlier entry in
        // the map.
        put(path, RouteMeta.build(RouteType.ACTIVITY, cls, path, path.split('/')[1], null, -1, Int.MIN_VALUE))
    }

    /**
     * Routes under /app; each entry maps a path to the activity class ARouter starts for it.
     */
    private val appGroup = IRouteGroup { map ->
        map.activity("/app/LauncherActivity", com.ixrarix.dj.zhuzhu.LauncherActivity::class.java)
        map.activity("/app/MainActivity", com.ixrarix.dj.zhuzhu.MainActivity::class.java)
        map.activity("/app/RequestPermissionActivity", com.ixrarix.dj.zhuzhu.requedtpermission.RequestPermissionActivity::class.java)
        map.activity("/app/IxdaTraDetailActivity", com.ixrarix.dj.zhuzhu.IxdaTraDetailActivity::class.java)
        map.activity("/app/CategoryVideoActivity", com.ixrarix.dj.zhuzhu.CategoryVideoActivity::class.java)
        map.activity("/app/RankVideoActivity", com.ixrarix.dj.zhuzhu.RankVideoActivity::class.java)
        map.activity("/app/FavoriteListActivity", com.ixrarix.dj.zhuzhu.FavoriteListActivity::class.java)
        map.activity("/app/WatchingListActivity", com.ixrarix.dj.zhuzhu.WatchingListActivity::class.java)
        map.activity("/app/ImeChooseActivity", com.ixrarix.dj.zhuzhu.ImeChooseActivity::class.java)
    }

    /**
     * Routes under /user, including the common web page that jumpWeb opens.
     */
    private val userGroup = IRouteGroup { map ->
        map.activity("/user/LoginActivity", com.ixrarix.dj.zhuzhu.user.login.LoginActivity::class.java)
        map.activity("/user/WebActivity", com.ixrarix.dj.zhuzhu.user.js.WebActivity::class.java)
        map.activity("/user/CommonWebActivity", com.ixrarix.dj.zhuzhu.user.js.CommonWebActivity::class.java)
        map.activity("/user/PayActivity", com.ixrarix.dj.zhuzhu.user.js.PayActivity::class.java)
    }

    /**
     * Routes under /mine; paths are matched exactly, spelling included.
     */
    private val mineGroup = IRouteGroup { map ->
        map.activity("/mine/UserInfoActivity", com.ixrarix.dj.zhuzhu.mine.activity.UserInfoActivity::class.java)
        map.activity("/mine/PrivateSettintActivity", com.ixrarix.dj.zhuzhu.mine.activity.PrivateSettintActivity::class.java)
        map.activity("/mine/AdSettingActivity", com.ixrarix.dj.zhuzhu.mine.activity.AdSettingActivity::class.java)
        map.activity("/mine/PermissionSettingActivity", com.ixrarix.dj.zhuzhu.mine.activity.PermissionSettingActivity::class.java)
        map.activity("/mine/ImeSettingActivity", com.ixrarix.dj.zhuzhu.mine.activity.ImeSettingActivity::class.java)
        map.activity("/mine/CustomerServiceActivity", com.ixrarix.dj.zhuzhu.mine.activity.CustomerServiceActivity::class.java)
    }
}
