/*
 * Test setup shared by the user-area tests. start brings up the context, an empty store, ARouter
 * routes and a proxied backend; stop undoes the server and proxy settings. The routes are
 * registered once per loaded class, but ARouter's stored context is repointed on every start.
 * waitFor and viewWithText help tests drive the main looper and find views by their text.
 */
package app.user

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.MmkvCache
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.xm.xmcommon.base.XMGlobal
import lib.app.common.util.AppContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * What the user-area tests share: the app context, a fresh store and no user, ARouter with the
 * user and mine routes, and the backend stand-in on a loopback port as the http proxy.
 */
object UserTestEnv {
    /**
     * routed is true after the first start, so the route groups and ARouter.init are not repeated.
     */
    private var routed = false

    fun start(): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        XMGlobal.setContext(app)
        MmkvCache.clear()
        routes(app)
        return BackendServer.start(0).useAsHttpProxy()
    }

    fun stop(server: BackendServer) {
        server.stop()
        // Clearing the proxy properties keeps later tests from sending traffic to a server that
        // has stopped.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun routes(app: Application) {
        if (!routed) {
            routed = true
            // The arouter group is added before ARouter.init, so the init sees it.
            LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
            ARouter.init(app)
            // The screens by class name: a screen not in the build yet is left out.
            fun group(vararg routes: Pair<String, String>) = ARouter.getInstance().addRouteGroup { map ->
                for ((path, name) in routes) {
                    // A class that cannot be found skips only its own route; the loop goes on to
                    // the next pair.
                    val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
                    // The group is the path's second segment: "/user/LoginActivity".split('/')
                    // gives ["", "user", "LoginActivity"], so the group is "user".
                    map[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, path.split('/')[1], null, -1, Int.MIN_VALUE)
                }
            }
            group(
                "/user/LoginActivity" to "com.ixrarix.dj.zhuzhu.user.login.LoginActivity",
                "/user/WebActivity" to "com.ixrarix.dj.zhuzhu.user.js.WebActivity",
                "/user/CommonWebActivity" to "com.ixrarix.dj.zhuzhu.user.js.CommonWebActivity",
                "/user/PayActivity" to "com.ixrarix.dj.zhuzhu.user.js.PayActivity"
            )
            group(
                "/mine/UserInfoActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.UserInfoActivity",
                "/mine/PrivateSettintActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.PrivateSettintActivity",
                "/mine/AdSettingActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.AdSettingActivity",
                "/mine/PermissionSettingActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.PermissionSettingActivity",
                "/mine/ImeSettingActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.ImeSettingActivity",
                "/mine/CustomerServiceActivity" to "com.ixrarix.dj.zhuzhu.mine.activity.CustomerServiceActivity"
            )
        }
        // ARouter keeps the context of its first init; each test has its own application.
        for (cls in listOf(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter::class.java)) {
            // These are static fields, so set(null, app) changes them for the whole class, even
            // when the routes were added by an earlier start.
            cls.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
    }

    /** Runs the main looper until [done] holds (10 s at most). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before the first sleep, so a condition that already holds
        // returns at once; after the deadline it gets one last check before the failure.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (!done()) throw AssertionError("timed out")
    }

    /** The first view under [root] showing [text]. */
    fun viewWithText(root: View, text: String): View? {
        // The search is depth-first in child order and includes views that are not visible.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * content gives the window's decor view, the root above the activity's own layout.
     */
    fun Activity.content(): View = window.decorView
}
