/*
 * Checks that, after TrackEvents.init, pausing an activity logs a page line with a duration, and
 * an AnalyticsFacade event logs an activity line with its entry and sub ids. Both lines are logged
 * under the XMLog tag that ShadowLog captures.
 */
package i.t.g.tracking

import android.app.Activity
import android.app.Application
import app.analytics.AnalyticsFacade
import lib.app.common.util.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackEventsTest {

    @Test
    fun afterInitEachActivityIsAPageInTheXmLogAndEventsAreReported() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // As App.initStats starts it.
        TrackEvents.init()

        Robolectric.buildActivity(Activity::class.java).setup().pause()
        AnalyticsFacade.onEvent(TrackEvents.popAgreement, TrackEvents.agree)

        val log = ShadowLog.getLogsForTag("XMLog").map { it.msg }
        // The whole log is the failure message, so a miss shows what was logged instead.
        assertTrue(log.toString(), log.any { it.startsWith("page {pageid=Activity, kind=activity, duration=") })
        assertTrue(log.toString(), log.any { it.startsWith("activity {actentryid=Pop_Agreement") && "subactid=Agree" in it && "type=click" in it })
    }
}
