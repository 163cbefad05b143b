/*
 * Tests LogUploader and LogReporter against a backend installed as the HTTP proxy. The first test
 * reports a launch and polls the cache for up to ten seconds for the upload date. It then checks
 * the request body the server logged and that no launch log is left unreported in the database.
 * The second test posts a body the server cannot parse and expects the failure code.
 */
package app.logupload

import android.app.Application
import app.base.util.DateUtils
import app.logupload.callback.ResultCallback
import app.util.MmkvCache
import com.welvilia.xmlog.api.db.AppLogDatabase
import lib.app.common.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogUploaderTest {

    /**
     * Port 0 takes any free port; useAsHttpProxy sets the proxy properties that tearDown clears,
     * so later tests connect directly.
     */
    private val server = BackendServer.start(0).useAsHttpProxy()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun firstLaunchOfTheDayIsStoredUploadedAndTheDateWritten() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)

        LogUploader.reportLaunch(app, 3)
        val end = System.currentTimeMillis() + 10_000
        // A plain sleep loop bounded by the deadline; the stored date stays 0 until the upload has
        // been written.
        while (MmkvCache.getLong(LogUploader.LAST_UPLOAD_DATE_KEY, 0) == 0L && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }

        assertTrue(DateUtils.isToday(Date(MmkvCache.getLong(LogUploader.LAST_UPLOAD_DATE_KEY, 0))))
        val upload = server.log().single { it.startsWith("launch log") }
        assertTrue(upload, "\"app_name\":\"${app.packageName}\"" in upload && "\"counts\":\"3\"" in upload)
        var unreported = -1
        // The query runs on a worker thread that is joined, so the count is set before the
        // assertion reads it.
        thread { unreported = AppLogDatabase.getInstance(app).kbLaunchLogDao().queryUnreportLogCount() }.join()
        assertEquals(0, unreported)
    }

    @Test
    fun anUploadTheServerCannotReadFails() {
        var failed: Int? = null
        LogReporter.instance.postLog("not a log", object : ResultCallback<String> {
            override fun onSuccess(t: String) {}
            override fun onFailed(code: Int, msg: String?) { failed = code }
        })
        val end = System.currentTimeMillis() + 10_000
        while (failed == null && System.currentTimeMillis() < end) Thread.sleep(20)
        // A body the server cannot read yields code -1 through onFailed, never onSuccess.
        assertEquals(-1, failed)
    }
}
