/*
 * Drives the login screens against the test backend, whose log records each API call and which
 * reports the SMS code it issued. fill enters the phone, the code and consent, and login taps the
 * button. login then waits for a new server call and a visible outcome, so assertions never race
 * the response. The tests cover SMS login, client-side checks that block any request, server
 * errors, one-key login with the device's number, and binding a guest to WeChat. resetUser clears
 * UserManager's cached user by reflection, so no user carries over between tests.
 */
package app.login.ui

import android.app.Activity
import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.user.UserTestEnv
import app.util.MmkvCache
import app.view.ViewTags
import app.user.UserTestEnv.content
import app.user.UserTestEnv.viewWithText
import app.user.UserTestEnv.waitFor
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.ixrarix.dj.zhuzhu.R
import com.ixrarix.dj.zhuzhu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welvilia.ixdatra.user.login.LoginWithWxActivity
import app.ui.page.mine.setup.startup.MineStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    /**
     * Runs with each new test instance, so every test begins signed out.
     */
    private val server = UserTestEnv.start().also { resetUser() }

    @After
    fun tearDown() = UserTestEnv.stop(server)

    /**
     * Builds the LoginActivity in com.ixrarix.dj.zhuzhu.user.login and returns it as this
     * package's LoginActivity, whose binding and policyState the tests read.
     */
    private fun openLogin(): LoginActivity =
        Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.user.login.LoginActivity::class.java).setup().get()

    /** Fills the form as a user does: phone, the SMS code the stand-in sent (or [code]), the box. */
    private fun fill(activity: LoginActivity, phone: String, code: String? = null) {
        activity.findViewById<EditText>(R.id.et_input_phone).setText(phone)
        // A null code means a real one is requested and waited for until the backend has issued it
        // for this phone.
        if (code == null) {
            activity.findViewById<TextView>(R.id.tv_send_code).performClick()
            waitFor { server.smsCode(phone) != null }
        }
        activity.findViewById<EditText>(R.id.et_input_code).setText(code ?: server.smsCode(phone))
        activity.binding.checkBox.isChecked = true
    }

    private fun login(activity: LoginActivity) {
        // Counting log entries before the tap makes the wait require a new request, not an outcome
        // left over from earlier.
        val before = server.log().size
        activity.binding.tvLogin.performClick()
        // Until the screen shows the answer: closed, a tip dialog, or the form's error text.
        val tip = { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.tv_tip_content) != null } == true }
        waitFor { server.log().size > before && (activity.isFinishing || tip() || activity.findViewById<TextView>(R.id.tv_error_msg).isShown) }
    }

    @Test
    fun smsLoginStoresTheRegisteredUserAndClosesWithOk() {
        val activity = openLogin()
        fill(activity, "13900001111")
        login(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("13900001111", UserManager.getCurrentUser()?.mobile)
        assertTrue(UserManager.isRegisteredUser())
    }

    @Test
    fun emptyPhoneIsMarkedAndNothingIsSent() {
        val activity = openLogin()
        activity.binding.tvLogin.performClick()
        assertEquals(1, activity.policyState)
        val phone = activity.findViewById<EditText>(R.id.et_input_phone)
        assertEquals(ContextCompat.getColor(activity, R.color.textColor_theme), phone.currentHintTextColor)
        // Checking the server log catches a request that was sent even if the screen showed
        // nothing.
        assertTrue(server.log().none { it.startsWith("App.User.Login") })
    }

    @Test
    fun malformedPhoneAndMissingConsentAreShownBeforeAnyRequest() {
        val activity = openLogin()
        activity.findViewById<EditText>(R.id.et_input_phone).setText("12345")
        activity.binding.tvLogin.performClick()
        assertEquals("手机号错误，请检查后重新输入", activity.findViewById<TextView>(R.id.tv_error_msg).text.toString())
        fill(activity, "13900002222", "1234")
        // Everything is valid except consent, so the policy tip is the only thing that can stop
        // the request.
        activity.binding.checkBox.isChecked = false
        // A second tap within 800 ms of the first is ignored.
        ViewTags.setLastClickTime(activity.binding.tvLogin, 0)
        activity.binding.tvLogin.performClick()
        assertEquals(3, activity.policyState)
        assertTrue(activity.binding.tvPolicyTip.isShown)
        assertTrue(server.log().none { it.startsWith("App.User.Login") })
    }

    @Test
    fun malformedPhoneAtSendCodeIsClearedOnceCorrected() {
        val activity = openLogin()
        val phone = activity.findViewById<EditText>(R.id.et_input_phone)
        phone.setText("12345")
        activity.findViewById<TextView>(R.id.tv_send_code).performClick()
        val error = activity.findViewById<TextView>(R.id.tv_error_msg)
        assertEquals("手机号错误，请检查后重新输入", error.text.toString())
        assertTrue(error.isShown)
        // Editing the phone hides the error without another tap.
        phone.setText("13900006666")
        assertFalse(error.isShown)
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val activity = openLogin()
        // Passing a code skips sending one, so the backend holds no code for this phone and
        // rejects the login.
        fill(activity, "13900003333", "1234")
        login(activity)
        val error = activity.findViewById<TextView>(R.id.tv_error_msg)
        assertTrue(error.isShown)
        assertEquals("验证码错误", error.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun phoneInUseAsksForAnotherNumber() {
        val first = openLogin()
        fill(first, "13900004444")
        login(first)
        // Signed in with one number, the user tries another: the server says it is in use.
        val second = openLogin()
        fill(second, "13900005555")
        login(second)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_tip_content).text.startsWith("该手机号已被使用"))
        // The right-hand button clears the phone field and keeps the first account signed in.
        dialog.findViewById<TextView>(R.id.tv_tip_right).performClick()
        assertEquals("", second.findViewById<EditText>(R.id.et_input_phone).text.toString())
        assertEquals("13900004444", UserManager.getCurrentUser()?.mobile)
    }

    @Test
    fun oneKeyLoginSignsInWithTheDevicesNumber() {
        var succeeded = false
        // With no user signed in, login starts the one-key page and calls back on success.
        UserManager.login(RuntimeEnvironment.getApplication()) { succeeded = true }
        // Robolectric only records the start, so the intent is replayed into an activity built
        // here.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ShanYanOneKeyActivity::class.java, intent).setup().get()
        val root = page.content()
        // Depth-first search for the first CheckBox in the page, taken as its consent box.
        fun box(v: android.view.View): CheckBox? = v as? CheckBox
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(root)!!.isChecked = true
        viewWithText(root, "本机号码一键登录")!!.performClick()
        waitFor { succeeded }
        assertEquals("13800138000", UserManager.getCurrentUser()?.mobile)
        assertTrue(page.isFinishing)
    }

    @Test
    fun weChatAuthorisationBindsTheGuestAccount() {
        // The WeChat SDK's classes load here only without bytecode verification (surefire's argLine
        // -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote).
        MineStartup.start()
        waitFor { UserManager.isLoggedIn() }
        assertTrue(UserManager.isGuest())
        val controller = Robolectric.buildActivity(LoginWithWxActivity::class.java).setup()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // Delivers a successful authorisation as the SDK would; errCode 0 is the SDK's success
        // code.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "abc123" })
        waitFor { controller.get().isFinishing }
        assertEquals(200, shadowOf(controller.get()).resultCode)
        assertTrue(server.log().any { it.startsWith("App.User.BindWx") })
        assertFalse(UserManager.isGuest())
        // Kept to show later that the second guest is signed into this same account.
        val account = UserManager.getCurrentUser()?.token

        // A new guest authorising the same WeChat is told it is bound elsewhere, and signs into it.
        resetUser()
        // Clearing both the user and the cache makes MineStartup create a brand-new guest instead
        // of restoring the old one.
        MmkvCache.clear()
        MineStartup.start()
        waitFor { UserManager.isGuest() }
        val again = Robolectric.buildActivity(LoginWithWxActivity::class.java).setup()
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = 0; code = "abc123" })
        waitFor { again.get().isFinishing }
        assertEquals(account, UserManager.getCurrentUser()?.token)
    }

    companion object {
        fun resetUser() {
            // Writes the field through reflection, with the UserManager object as receiver, so
            // signing out makes no server request.
            UserManager::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.set(UserManager, null)
        }
    }
}
