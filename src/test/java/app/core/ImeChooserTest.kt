package app.core

import android.app.Application
import lib.app.common.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        assertNull(shadowOf(app).nextStartedActivity)

        ImeChooser.setEnabled(true)
        ImeChooser.launchImeChooser()
        assertEquals("${app.packageName}.ImeChooseActivity", shadowOf(app).nextStartedActivity.component?.className)
    }
}
