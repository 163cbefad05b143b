/*
 * Robolectric tests of the settings screens: the privacy policy link, the personal-ad switch, the
 * permission rows, the keyboard volume and customer service. Each test checks the immediate
 * effect, such as a started intent, a dialog or a stored value. Several also build a fresh
 * activity to check that the stored state is shown again. UserTestEnv's server starts with each
 * instance and stops after each test.
 */
package mine.settings

import app.config.AppUrls
import android.Manifest
import android.app.Application
import android.widget.TextView
import ad.popup.PersonalAdsSetting
import app.core.ui.mine.widget.PermissionSettingItem
import app.user.UserTestEnv
import app.util.MmkvCache
import app.core.ui.mine.settings.ImeSettingActivity.Companion as ImeKeys
import com.ixrarix.dj.zhuzhu.R
import com.ixrarix.dj.zhuzhu.mine.activity.AdSettingActivity
import com.ixrarix.dj.zhuzhu.mine.activity.CustomerServiceActivity
import com.ixrarix.dj.zhuzhu.mine.activity.ImeSettingActivity
import com.ixrarix.dj.zhuzhu.mine.activity.PermissionSettingActivity
import com.ixrarix.dj.zhuzhu.mine.activity.PrivateSettintActivity
import com.ixrarix.dj.zhuzhu.user.js.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.widget.TipSeekBar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineSettingsTest {
    private val server = UserTestEnv.start()
    /**
     * This is a getter, so each use reads the Application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = UserTestEnv.stop(server)

    @Test
    fun privacySettingsOpenThePolicyPageInTheWebScreen() {
        // Clearing the delegate makes the expected policy url come from AppUrls alone.
        AppUrls.setDelegate(null) // an earlier test's App may have set ServerUrls
        val activity = Robolectric.buildActivity(PrivateSettintActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.item_privacy_policy).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals("隐私政策", started.getStringExtra("title"))
        assertEquals("https://rule.inputapp.example/legal/privacyPolicy.html", started.getStringExtra("url"))
    }

    @Test
    fun personalAdSwitchIsStoredAndShownAgain() {
        val activity = Robolectric.buildActivity(AdSettingActivity::class.java).setup().get()
        // Kotlin's assert, unlike assertTrue, checks only when JVM assertions are enabled.
        assert(activity.personalAdItem.isChecked)
        // A click on the switch view turns personalised ads off. The setting is then expected both
        // in PersonalAdsSetting and in a newly built screen.
        activity.personalAdItem.switchView.performClick()
        assertFalse(PersonalAdsSetting.isAdSettingOpen())
        val again = Robolectric.buildActivity(AdSettingActivity::class.java).setup().get()
        assertFalse(again.personalAdItem.isChecked)
    }

    @Test
    fun permissionRowsShowTheGrantAndExplainAMissingOne() {
        val controller = Robolectric.buildActivity(PermissionSettingActivity::class.java).setup()
        val camera = controller.get().findViewById<PermissionSettingItem>(R.id.item_permission_camera)
        val state = camera.findViewById<TextView>(R.id.tv_state)
        // In a fresh Robolectric app the camera permission is not granted, so the row shows its
        // not-granted label.
        assertEquals("去设置", state.text.toString())
        camera.performClick()
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("相机权限", tip.findViewById<TextView>(R.id.tv_permission_name).text.toString())
        tip.findViewById<android.view.View>(R.id.tv_open_permission).performClick()
        // The dialog's button must open the system app-details settings page.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The row is expected to refresh on resume after the grant above. state is the same view
        // object, so reading it again sees the update.
        controller.pause().resume()
        assertEquals("已开启", state.text.toString())
    }

    @Test
    fun keyboardSettingsKeepTheReleasedValue() {
        val activity = Robolectric.buildActivity(ImeSettingActivity::class.java).setup().get()
        val bar = activity.findViewById<TipSeekBar>(R.id.sb_key_volume)
        // 50 is the volume expected when nothing has been stored yet.
        assertEquals(50, bar.getValue())
        bar.setValue(80)
        // The listener is called by hand, as on release. The stored int is then read from
        // MmkvCache, where -1 would mean nothing was stored.
        bar.valChangeListener!!.onValueChanged(bar.getValue())
        assertEquals(80, MmkvCache.getInt(ImeKeys.KEY_KEY_VOLUME, -1))
        val again = Robolectric.buildActivity(ImeSettingActivity::class.java).setup().get()
        assertEquals(80, again.findViewById<TipSeekBar>(R.id.sb_key_volume).getValue())
    }

    @Test
    fun customerServiceOpensAQqChat() {
        val activity = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        activity.binding.tvGoQq.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", started.dataString)
        activity.binding.ivClose.performClick()
        assert(activity.isFinishing)
    }
}
