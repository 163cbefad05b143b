package app.obmevex

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ad.popup.CsjSdkInitializer
import app.login.ui.LoginTest
import app.login.ui.UserManager
import app.user.User
import app.user.UserItem
import app.user.UserTestEnv
import app.util.MmkvCache
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.RewardSDK
import app.user.UserTestEnv.waitFor
import com.ixrarix.dj.zhuzhu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
class MineFragmentTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and starts with
     * no user.
     */
    private val server = UserTestEnv.start().also { LoginTest.resetUser() }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun tearDown() {
        // The fragment observes app-wide LiveData: end its lifecycle so the next test's can observe.
        controller.destroy()
        // The reward status is app-wide, so it goes back to false and the next test starts from
        // there.
        CsjSdkInitializer.getRewardStatus().value = false
        UserTestEnv.stop(server)
    }

    /** The account the reward SDK was last given. */
    private fun rewardAccount() =
        RewardSDK::class.java.getDeclaredField("account").apply { isAccessible = true }.get(null) as PangrowthAccount?

    @Test
    fun rewardAccountFollowsTheUserShownAcrossAViewRebuild() {
        // Both values are set before the activity and fragment exist, so they are already in place
        // when the fragment first observes.
        MmkvCache.put(UserManager.NO_GUEST_USER_KEY, true)
        CsjSdkInitializer.getRewardStatus().value = true
        val activity = controller.setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The view is made again while the fragment stays, as on a return from the back stack.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        // A user whose id is still empty is synced as 0.
        UserManager.setUser(User(info = arrayListOf(UserItem(nickname = "游客"))))
        assertEquals(0L, rewardAccount()?.userId)
        UserManager.logout()
        assertNull(rewardAccount())
        // Raising the reward status again while no one is signed in must still leave the SDK with
        // no account.
        CsjSdkInitializer.getRewardStatus().value = true
        assertNull(rewardAccount())
    }

    @Test
    fun headerFollowsTheUserAndCancellingTheAccountStartsANewGuest() {
        val activity = controller.setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val nick = root.findViewById<TextView>(R.id.tv_user_nick)
        val uid = root.findViewById<TextView>(R.id.tv_user_id)
        // With no user, the header shows the login prompt and hides the uid row.
        assertEquals("点我登录", nick.text.toString())
        assertEquals(View.GONE, uid.visibility)

        // A guest account arrives: the header shows it, and the login entry stays for a guest.
        UserManager.requireLogin()
        // The guest reaches the header only once the main looper has run, so the test polls on the
        // uid row.
        waitFor { uid.visibility == View.VISIBLE }
        val guest = UserManager.getCurrentUser()!!
        assertEquals(guest.info!![0].nickname, nick.text.toString())
        assertEquals("UID:" + guest.id, uid.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_login_in).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_logout).visibility)

        // 注销帐号, confirmed: the server drops the account and a new guest takes its place.
        root.findViewById<View>(R.id.item_setting_logoff).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_tip_right).performClick()
        // The test waits for both the toast and the replacement user, because the new guest
        // arrives after the toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "注销成功" && UserManager.getCurrentUser() != null }
        assertTrue(server.log().any { it == "account ${guest.id} cancelled" })
        val next = UserManager.getCurrentUser()!!
        assertNotEquals(guest.id, next.id)
        // The header picks up the new id later still, so it is polled rather than asserted at
        // once.
        waitFor { uid.text.toString() == "UID:" + next.id }
    }
}
