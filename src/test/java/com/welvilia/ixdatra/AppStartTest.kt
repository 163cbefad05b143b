/*
 * Robolectric test of how App starts up its modules through ModuleManager. It checks that the
 * first seven modules come in their set order and share one params map that holds the application
 * id. It also checks that init has read their settings, and that the modules start in order once
 * consent is given. LastModule is registered after App's modules to show the start order reaches
 * the end of the list.
 */
package com.welvilia.ixdatra

import ad.popup.AdConfig
import app.main.common.consent.ConsentManager
import app.mine.MineTab
import com.facebook.drawee.backends.pipeline.Fresco
import app.util.PolicyUrls
import lib.app.attribution.CoreModule
import lib.app.common.ServerModule
import lib.app.core.user.UserModule
import lib.app.extra.ExtraModule
import lib.base.module.BaseModule
import lib.base.module.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Notes when it is started, after the modules App registered. */
    class LastModule(private val log: MutableList<String>) : BaseModule() {
        override fun start() {
            log.add("last")
        }
    }

    @Test
    fun appAttachesGivesParamsInitsAndStartsItsModulesInOrder() {
        // Only the first seven modules are compared, so the check still holds if more are added
        // after them.
        val modules = ModuleManager.getInstance().modules.take(7)
        assertEquals(
            listOf(CoreModule::class.java, PolicyUrls::class.java, ExtraModule::class.java, ServerModule::class.java,
                UserModule::class.java, MineTab::class.java, AdConfig::class.java),
            modules.map { it.javaClass })
        // attached and inited with the app; one settings map shared by all
        val params = modules[0].params
        assertEquals("com.ixrarix.dj.zhuzhu", params!!["APPLICATION_ID"])
        modules.forEach {
            assertNotNull(it.context)
            // assertSame requires one shared map instance, not merely equal contents.
            assertSame(params, it.params)
        }
        // init read the settings: PolicyUrls its test switch, AdConfig its ids before onCreate
        assertTrue(PolicyUrls.isTest)
        assertEquals("100151", AdConfig.appTypeId)
        // Index 6 is AdConfig, by the order asserted above.
        assertTrue((modules[6] as AdConfig).isReady())

        // not a debug build: the modules start once consent is known, first to last
        val log = ArrayList<String>()
        // The listener notes the attribution channel, and LastModule adds "last" when started, so
        // the log shows both what happened and in what order.
        CoreModule.setAttributionListener { channel, _ -> log.add("core:$channel") }
        ModuleManager.getInstance().registerModule(LastModule(log))
        // Giving consent starts the modules, so the log reads core's attribution first and
        // LastModule's start last.
        ConsentManager.agree()
        assertEquals(listOf("core:test1", "last"), log)
        // ExtraModule started Fresco's image pipeline, which app.image.ImageLoader uses.
        assertTrue(Fresco.hasBeenInitialized())
    }
}
