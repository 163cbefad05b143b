package app.mine

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import app.bean.AuditManager
import app.bean.PollingManager
import android.os.Environment
import java.io.File
import java.net.URI
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.user.UserTestEnv
import app.user.UserTestEnv.waitFor
import com.ixrarix.dj.zhuzhu.R
import lib.app.extra.ExtraModule
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineViewTest {
    private val server = UserTestEnv.start().also { LoginTest.resetUser() }

    @After
    fun tearDown() = UserTestEnv.stop(server)

    /** The mine tab's view as a host shows it: created by the module, attached, then shown. */
    private fun showTab(): Pair<Activity, MineView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tab = MineTab()
        val view = tab.obtainView(activity) as MineView
        activity.setContentView(view)
        tab.onShow()
        return activity to view
    }

    @Test
    fun shownTabGetsAGuestAndShowsItsHeader() {
        val (_, view) = showTab()
        waitFor { UserManager.isLoggedIn() }
        val user = UserManager.getCurrentUser()!!
        assertEquals(user.getInfoText()!![0].nickname, view.findViewById<TextView>(R.id.tv_user_nick).text.toString())
        assertEquals("UID:" + user.getIdText(), view.findViewById<TextView>(R.id.tv_user_id).text.toString())
        assertTrue(view.findViewById<View>(R.id.tv_login).isShown)
        // In audit mode the settings and service items hide.
        val audit = AuditManager.getState() == AuditManager.STATE_ENABLED
        assertEquals(if (audit) View.GONE else View.VISIBLE, view.findViewById<View>(R.id.item_setting).visibility)
    }

    @Test
    fun updateItemOffersTheNewVersionAndDownloadsIt() {
        // Aria started as App's modules start it.
        val app = RuntimeEnvironment.getApplication()
        ExtraModule().apply { init(app) }.start()
        // Aria checks the free space, which this host reports as none unless told.
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 100, 100, 100)
        var polled = false
        PollingManager.refresh(app, forceRefresh = true) { polled = true }
        waitFor { polled }
        val (_, view) = showTab()
        val update = view.findViewById<View>(R.id.item_update)
        assertEquals("发现新版本V1.0.1", update.findViewById<TextView>(R.id.tv_des).text.toString())
        update.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_update_now).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功" }
        val apk = File(view.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.1.apk")
        // The file saved is the package the stand-in serves at the update's URL.
        assertArrayEquals(server.updatePackage(URI.create(PollingManager.getFirstUpdateData()!!.url)), apk.readBytes())
    }
}
