/*
 * Robolectric test that ShortVideoFragment puts the draw feed into its content frame once the SDK
 * has been initialised. The app context and fragment come first; the SDK starts after them.
 */
package app.shortvideo.ui

import ad.popup.CsjSdkInitializer
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrarix.dj.zhuzhu.R
import lib.app.common.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortVideoFragmentTest {

    @Test
    fun videoTabShowsTheDrawFeedOnceTheSdkHasStarted() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShortVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The SDK is started only after the fragment is attached, so the fragment has to react to
        // a later start rather than find it already done.
        CsjSdkInitializer.init(app, "5320005", "短剧")
        val end = System.currentTimeMillis() + 10_000
        // The test polls up to 10 s of real time, running the main looper between polls, until the
        // child fragment in fl_video_content has a view.
        while (fragment.childFragmentManager.findFragmentById(R.id.fl_video_content)?.view == null) {
            if (System.currentTimeMillis() > end) throw AssertionError("no draw feed")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Under this test the feed's view is a TextView, and its text is what gets checked.
        val feed = fragment.childFragmentManager.findFragmentById(R.id.fl_video_content)!!.requireView() as TextView
        assertEquals("短视频", feed.text.toString())
    }
}
