/*
 * Robolectric tests of the account screens against the backend from UserTestEnv. They cover
 * sign-in through AccountApi, UserInfoActivity showing the bound phone, the screen closing without
 * a user, logout to a guest, and account cancellation. Each instance starts a server and clears
 * the user with LoginTest.resetUser, and tearDown stops the server. Results arrive asynchronously,
 * so the tests poll with waitFor before asserting.
 */
package mine.settings

import android.app.Application
import android.view.View
import android.widget.TextView
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.user.AccountApi
import app.user.User
import app.user.UserTestEnv
import app.user.UserTestEnv.waitFor
import com.ixrarix.dj.zhuzhu.R
import request.core.ApiRequest
import request.core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val server = UserTestEnv.start().also { LoginTest.resetUser() }

    @After
    fun tearDown() = UserTestEnv.stop(server)

    /** Signs in with phone and the code the stand-in sends, as the login screen does. */
    private fun signIn(phone: String) {
        val api = AppContextHolder.create(AccountApi::class.java)
        // On success, the user in the login response, if there is one, goes to UserManager. Errors
        // are answered with true and otherwise ignored, so a failed sign-in leaves the waitFor
        // below unmet.
        val quiet = object : ApiRequest.ApiCallback {
            override fun onDataSuccess(request: ApiRequest) {
                (request.response() as? AccountApi.LoginResponseData)?.responseData?.let { UserManager.setUser(it) }
            }
            override fun onDataError(request: ApiRequest?, error: ApiRequest.ApiError?) = true
        }
        api.sendSmsCode(phone, "login", quiet).execute()
        // The code is read back from the server, which keeps the code it sent for each phone, so
        // login waits until that code exists.
        waitFor { server.smsCode(phone) != null }
        api.login(phone, server.smsCode(phone), "", quiet).execute()
        waitFor { UserManager.isRegisteredUser() }
    }

    private fun openUserInfo() =
        Robolectric.buildActivity(com.ixrarix.dj.zhuzhu.mine.activity.UserInfoActivity::class.java).setup().get()

    @Test
    fun userInfoShowsTheBoundPhone() {
        signIn("13700001111")
        val activity = openUserInfo()
        assertEquals("13700001111", activity.findViewById<TextView>(R.id.tv_des).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tv_des).visibility)
    }

    @Test
    fun userInfoClosesWithoutAUser() {
        assertTrue(openUserInfo().isFinishing)
        // So it does for a user without an info entry.
        UserManager.setUser(User(info = arrayListOf()))
        assertTrue(openUserInfo().isFinishing)
    }

    @Test
    fun logoutClearsTheUserAndFallsBackToAGuest() {
        signIn("13700002222")
        val activity = openUserInfo()
        activity.findViewById<android.view.View>(R.id.item_logout).performClick()
        // Logout opens a confirm dialog, and its tv_tip_right button confirms.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip_right).performClick()
        assertTrue(activity.isFinishing)
        // isLoggedIn must turn true again once a guest session replaces the signed-out user, as
        // the isGuest check then requires.
        waitFor { UserManager.isLoggedIn() }
        assertTrue(UserManager.isGuest())
    }

    @Test
    fun logoutAfterARestartClearsTheStoredUser() {
        signIn("13700004444")
        // After a restart the user is only in storage until something reads it.
        LoginTest.resetUser()
        // logout runs here with no user loaded, so the assertions require it to clear the stored
        // user and still end as a guest.
        UserManager.logout()
        waitFor { UserManager.isLoggedIn() }
        assertTrue(UserManager.isGuest())
    }

    @Test
    fun cancellingTheAccountRemovesItOnTheServer() {
        signIn("13700003333")
        val id = UserManager.getCurrentUser()!!.id
        val activity = openUserInfo()
        // The assertions below require this menu call to lead to account cancellation once the
        // same dialog button confirms it.
        activity.onMenuSelected(null)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip_right).performClick()
        waitFor { activity.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        // A server log line with the user's id shows that the cancel request reached the server.
        assertTrue(server.log().contains("account $id cancelled"))
        assertTrue(!UserManager.isRegisteredUser())
    }
}
