/*
 * Robolectric tests of the consent screen RequestPermissionActivity. Its text links must open
 * WebActivity with the matching ServerUrls page. Agreeing must store consent, notify registered
 * modules and finish with result 200, and cancelling must finish without consent. ARouter is
 * restarted before each test because the links navigate through it.
 */
package i.t.g.agreement

import android.app.Application
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.config2.ServerUrls
import app.main.common.consent.ConsentManager
import com.welvilia.ixdatra.restartRouter
import com.ixrarix.dj.zhuzhu.requedtpermission.RequestPermissionActivity
import lib.base.module.BaseModule
import lib.base.module.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {

    @Before
    fun setUp() {
        restartRouter()
    }

    /** Records whether consent was already stored when it was told of the agreement. */
    class AgreeModule : BaseModule() {
        /**
         * This stays null until onAgree runs. It is then true only if ConsentManager already
         * reported agreement at the moment the modules were told.
         */
        var agreedWithConsent: Boolean? = null
        override fun onAgree() {
            agreedWithConsent = ConsentManager.isAgreed()
        }
    }

    private val application = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(RequestPermissionActivity::class.java).setup().get()

    /** Taps the link on [phrase] and returns the screen it started. */
    private fun tap(view: TextView, phrase: String): Intent {
        val text = view.text as Spanned
        val at = text.indexOf(phrase)
        // single() fails the test when no ClickableSpan, or more than one, covers the phrase.
        text.getSpans(at, at + phrase.length, ClickableSpan::class.java).single().onClick(view)
        return shadowOf(application).nextStartedActivity
    }

    /**
     * The url extra is found by its value, not by its key: of all the extras, exactly one must be
     * a string starting with http.
     */
    private fun Intent.url() = extras!!.keySet().map { extras!!.get(it) }.filterIsInstance<String>().single { it.startsWith("http") }

    @Test
    fun linksOpenThePrivacyUserAgreementAndChildPrivacyPages() {
        val pager = open().binding.pagerPermission
        val privacy = tap(pager.agreementText, "《隐私政策》")
        assertEquals("com.ixrarix.dj.zhuzhu.user.js.WebActivity", privacy.component?.className)
        assertEquals(ServerUrls.privacyPolicyUrl, privacy.url())
        assertEquals(ServerUrls.userAgreementUrl, tap(pager.agreementText, "《用户服务协议》").url())
        val child = tap(pager.agreementContentText, "《儿童个人信息保护协议》")
        assertEquals("com.ixrarix.dj.zhuzhu.user.js.WebActivity", child.component?.className)
        assertEquals(ServerUrls.childInfoUrl, child.url())
    }

    @Test
    fun agreeStoresConsentTellsEveryModuleAndReturns200() {
        val module = AgreeModule()
        // The module is registered before the screen opens, so it is among the modules that the
        // agree button notifies.
        ModuleManager.getInstance().registerModule(module)
        val activity = open()
        activity.binding.agreeButton.performClick()
        assertTrue(ConsentManager.isAgreed())
        // A value of true shows that consent was stored before the modules were notified.
        assertEquals(true, module.agreedWithConsent)
        assertEquals(200, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelClosesWithoutConsent() {
        val activity = open()
        activity.binding.cancelButton.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(ConsentManager.isAgreed())
    }
}
