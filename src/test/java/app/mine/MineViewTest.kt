/*
 * Tests the 我的 tab inside MainActivity: its guest header, row navigation and audit-dependent
 * visibility, and the update row. The update row's download is saved in the app's downloads folder
 * and then handed to the installer. showTab registers MineTab, opens the main screen, taps the
 * fourth bottom tab and takes the one visible fragment's view. Registering a module changes a
 * registry shared by the whole run, so keepModules snapshots it at construction and tearDown
 * restores it. tearDown also stops the backend and closes ad dialogs.
 */
package app.mine

import ad.popup.AdFixture
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bean.AuditManager
import app.bean.PollingManager
import android.os.Environment
import java.io.File
import java.net.URI
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.update.ui.UpdateProgressView
import app.user.UserTestEnv
import app.user.UserTestEnv.waitFor
import com.ixrarix.dj.zhuzhu.MainActivity
import com.ixrarix.dj.zhuzhu.R
import lib.app.extra.ExtraModule
import lib.base.module.ModuleManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineViewTest {
    private val server = UserTestEnv.start().also { LoginTest.resetUser() }
    private val restoreModules = keepModules()

    @After
    fun tearDown() {
        UserTestEnv.stop(server)
        restoreModules()
        AdFixture.closeDialogs()
    }

    /** The mine tab as the app joins it: MineTab registered as App does, 我的 tapped on the main screen. */
    private fun showTab(): Pair<Activity, MineView> {
        // Registered before the activity is built, so MainActivity includes the tab.
        ModuleManager.getInstance().registerModule(MineTab())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 3 is the fourth bottom tab; idling the looper completes the fragment switch before
        // the view is read.
        activity.findViewById<ViewGroup>(R.id.tab_bottom_bar).getChildAt(3).performClick()
        shadowOf(activity.mainLooper).idle()
        // single fails unless exactly one fragment is visible, so the tab's view is unambiguous.
        return activity to activity.supportFragmentManager.fragments.single { !it.isHidden }.view as MineView
    }

    @Test
    fun shownTabGetsAGuestAndShowsItsHeader() {
        val (_, view) = showTab()
        // The tab creates the guest asynchronously, so the header is checked only after login
        // completes.
        waitFor { UserManager.isLoggedIn() }
        val user = UserManager.getCurrentUser()!!
        assertEquals(user.info!![0].nickname, view.findViewById<TextView>(R.id.tv_user_nick).text.toString())
        assertEquals("UID:" + user.id, view.findViewById<TextView>(R.id.tv_user_id).text.toString())
        assertTrue(view.findViewById<View>(R.id.tv_login).isShown)
        // In audit mode the settings and service items hide.
        val audit = AuditManager.getState() == AuditManager.STATE_ENABLED
        assertEquals(if (audit) View.GONE else View.VISIBLE, view.findViewById<View>(R.id.item_setting).visibility)
        // Each row opens its screen; the header opens login for a guest.
        val started = listOf(R.id.iv_head, R.id.item_permission, R.id.item_ime_setting, R.id.item_setting, R.id.item_second).map {
            view.findViewById<View>(it).performClick()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className.substringAfterLast('.')
        }
        assertEquals(listOf("ShanYanOneKeyActivity", "PermissionSettingActivity", "ImeSettingActivity",
            "PrivateSettintActivity", "CustomerServiceActivity"), started)
    }

    /** Aria started as App's modules start it. */
    private fun startAria() {
        val app = RuntimeEnvironment.getApplication()
        // Started the way App's modules start it, since the download goes through this module.
        ExtraModule().apply { init(app) }.start()
        // Aria checks the free space, which this host reports as none unless told.
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 100, 100, 100)
    }

    @Test
    fun updateItemOffersTheNewVersionAndDownloadsIt() {
        startAria()
        val app = RuntimeEnvironment.getApplication()
        var polled = false
        // Polled before the tab is built, so the update data is present when the row binds.
        PollingManager.refresh(app, forceRefresh = true) { polled = true }
        waitFor { polled }
        val (_, view) = showTab()
        val update = view.findViewById<View>(R.id.item_update)
        assertEquals("发现新版本V1.0.1", update.findViewById<TextView>(R.id.tv_des).text.toString())
        assertEquals(View.VISIBLE, update.findViewById<TextView>(R.id.tv_des).visibility)
        // The file is named after the version, so both rounds write the same file.
        val apk = File(view.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.1.apk")
        // A second 立即更新 after the first download ends runs as the first did.
        repeat(2) {
            ShadowToast.reset()
            Thread.sleep(900) // past the row's 800 ms guard against double taps
            update.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_update_now).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "下载成功" }
            // The file saved is the package the stand-in serves at the update's URL, handed to the installer.
            assertArrayEquals(server.updatePackage(URI.create(PollingManager.getFirstUpdateData()!!.url)), apk.readBytes())
            // Idling lets the posted installer intent start.
            shadowOf(app.mainLooper).idle()
            // Drains every recorded start until one carries the APK type, since other starts may
            // be queued ahead of it.
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" })
        }
    }

    @Test
    fun anUpdateDownloadThatFailsSaysSo() {
        startAria()
        val view = UpdateProgressView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // A path the download host does not serve.
        view.startUpdate("http://download.backend.example/apk/nosuch.apk", "/nosuch.apk", 2)
        waitFor { ShadowToast.getTextOfLatestToast() == "下载失败请重试!" }
    }
}

/**
 * The module registry outlives a test; this keeps its list as it is now and returns what puts it
 * back, so a MineTab registered here does not move the modules of a later test's App.
 */
fun keepModules(): () -> Unit {
    // A copy rather than a view, so registrations made during the test leave the snapshot
    // unchanged.
    val kept = ArrayList(ModuleManager.getInstance().modules)
    // Restores the list in place, which requires modules to be a mutable list.
    return { (ModuleManager.getInstance().modules as MutableList).apply { clear(); addAll(kept) } }
}
