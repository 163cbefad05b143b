/*
 * Checks that ImeChooser starts nothing until it is enabled, then starts ImeChooseActivity, which
 * finishes during setup with a result.
 */
package app.core

import android.app.Application
import lib.app.common.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.ixrarix.dj.zhuzhu.ImeChooseActivity
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImeChooserTest {

    @Test
    fun imeChooserOpensOnlyOnceEnabled() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)

        ImeChooser.launchImeChooser()
        // Not enabled yet, so no activity was queued.
        assertNull(shadowOf(app).nextStartedActivity)

        ImeChooser.setEnabled(true)
        ImeChooser.launchImeChooser()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("${app.packageName}.ImeChooseActivity", started.component?.className)
        // It shows the system's keyboard picker and closes with its result.
        val chooser = Robolectric.buildActivity(ImeChooseActivity::class.java, started).setup().get()
        assertTrue(chooser.isFinishing)
        assertEquals(200, shadowOf(chooser).resultCode)
    }
}
