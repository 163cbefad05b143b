/*
 * Checks that CrashHandler, in the release environment with ExtraModule started as in release,
 * keeps a looper running after an ordinary exception but lets an InflateException end the thread.
 */
package app.core

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.view.InflateException
import lib.app.extra.ExtraModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {

    @Test
    fun inReleaseTheLooperOutlivesAReportedErrorButNotAnIgnorableOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("UrlEnvironment", "release") }
        assertTrue(UrlEnvironment.isReleaseEnvironment(app))
        // Bugly started as App's modules start it in release.
        ExtraModule().apply {
            params = ArrayMap<String, String>().apply { put("BUGLY_APP_ID", "test-app"); put("DEBUG", "RELEASE") }
            init(app)
            start()
        }

        val ran = mutableListOf<String>()
        var died: Throwable? = null
        // A separate thread with its own looper, so the thrown exceptions never reach the test's
        // main looper.
        val thread = Thread {
            Looper.prepare()
            CrashHandler.init(app)
            val handler = Handler(Looper.myLooper()!!)
            // The four posts run in order: the IllegalStateException is survived so after is
            // added, while the InflateException escapes the loop and the post that adds never does
            // not run.
            handler.post { throw IllegalStateException("boom") }
            handler.post { ran += "after" }
            handler.post { throw InflateException("bad layout") }
            handler.post { ran += "never" }
            Looper.loop()
        }
        // Set before start, so an exception that ends the thread is captured in died.
        thread.setUncaughtExceptionHandler { _, e -> died = e }
        thread.start()
        // Bounded wait; if the thread hangs, the assertions below fail instead of blocking.
        thread.join(10_000)

        assertEquals(listOf("after"), ran)
        assertTrue(died.toString(), died is InflateException)
    }
}
