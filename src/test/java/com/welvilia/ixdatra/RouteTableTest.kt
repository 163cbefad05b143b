/*
 * Robolectric test that the ARouter set up by App resolves its own interceptor service and every
 * activity route. Each path is navigated, and the activity it starts must be the expected class
 * under com.ixrarix.dj.zhuzhu. setUp calls restartRouter before each test, so the routes are set
 * up again first.
 */
package com.welvilia.ixdatra

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @Before
    fun setUp() {
        restartRouter()
    }

    @Test
    fun arouterStartedByAppResolvesEveryRoute() {
        val app = RuntimeEnvironment.getApplication()
        // The interceptor route belongs to ARouter's own group, so resolving it shows that group
        // was loaded along with the app's routes.
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation() is InterceptorService)
        // The class names are relative to com.ixrarix.dj.zhuzhu and are joined to it in the check
        // below.
        val routes = mapOf(
            "/app/LauncherActivity" to "LauncherActivity",
            "/app/MainActivity" to "MainActivity",
            "/app/RequestPermissionActivity" to "requedtpermission.RequestPermissionActivity",
            "/app/IxdaTraDetailActivity" to "IxdaTraDetailActivity",
            "/app/CategoryVideoActivity" to "CategoryVideoActivity",
            "/app/RankVideoActivity" to "RankVideoActivity",
            "/app/FavoriteListActivity" to "FavoriteListActivity",
            "/app/WatchingListActivity" to "WatchingListActivity",
            "/user/LoginActivity" to "user.login.LoginActivity",
            "/user/WebActivity" to "user.js.WebActivity",
            "/user/CommonWebActivity" to "user.js.CommonWebActivity",
            "/user/PayActivity" to "user.js.PayActivity",
            "/mine/UserInfoActivity" to "mine.activity.UserInfoActivity",
            "/mine/PrivateSettintActivity" to "mine.activity.PrivateSettintActivity",
            "/mine/AdSettingActivity" to "mine.activity.AdSettingActivity",
            "/mine/PermissionSettingActivity" to "mine.activity.PermissionSettingActivity",
            "/mine/ImeSettingActivity" to "mine.activity.ImeSettingActivity",
            "/mine/CustomerServiceActivity" to "mine.activity.CustomerServiceActivity"
        )
        for ((path, name) in routes) {
            // navigation() is given no context, so ARouter starts the activity from its stored
            // application context, and the start shows up on the application's shadow.
            ARouter.getInstance().build(path).navigation()
            // The path is the failure message, so a failed check names the route.
            // nextStartedActivity takes each intent as it is read, so every check sees only its
            // own navigation.
            assertEquals(path, "com.ixrarix.dj.zhuzhu.$name", shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
