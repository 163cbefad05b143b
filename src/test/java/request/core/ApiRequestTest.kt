/*
 * Robolectric tests that ApiRequest turns a server-side error and an unreachable host into the
 * matching ApiError passed to onDataError. The first test routes requests through BackendServer
 * used as an HTTP proxy. The second points the http.proxy properties at a port that was just
 * closed, so connecting fails. tearDown stops any server and clears both properties, so later
 * tests connect normally.
 */
package request.core

import android.app.Application
import android.os.Looper
import app.api.FavoriteApi
import lib.app.common.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRequestTest {

    /**
     * This stays null in the test that starts no server, hence the ?. in tearDown.
     */
    private var server: BackendServer? = null

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    /** Runs the request and the main looper until the callback reports an error. */
    private fun errorOf(request: (ApiRequest.ApiCallback) -> ApiRequest): ApiRequest.ApiError {
        var error: ApiRequest.ApiError? = null
        request(object : ApiRequest.ApiCallback {
            // A success fails the test at once.
            override fun onDataSuccess(request: ApiRequest?) = throw AssertionError("no error")
            override fun onDataError(request: ApiRequest?, e: ApiRequest.ApiError?): Boolean {
                error = e
                return true
            }
        }).execute()
        // Polls for up to 10 seconds, idling the main looper every 20 ms so that a callback posted
        // there can run. If neither outcome arrives, the test fails with no callback.
        val end = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return error ?: throw AssertionError("no callback")
    }

    @Test
    fun serverErrorReachesOnDataErrorWithItsCodeAndMessage() {
        server = BackendServer.start(0).useAsHttpProxy()
        // Following a drama needs a known user; this request carries no token.
        val error = errorOf { AppContextHolder.create(FavoriteApi::class.java).doFavorite("1001", "1", it) }
        assertEquals(ApiRequest.ApiError.TYPE_DATA, error.type)
        assertEquals(BackendServer.TOKEN_UNKNOWN, error.code)
        assertEquals("登录已失效，请重新登录", error.message)
    }

    @Test
    fun unreachableHostGivesTheNetworkError() {
        // Binding port 0 takes a free port, and use closes the socket again, leaving a port that
        // nothing listens on.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", closedPort.toString())
        val error = errorOf { AppContextHolder.create(FavoriteApi::class.java).listFavorite("1001", it) }
        assertEquals(ApiRequest.ApiError.TYPE_HTTP, error.type)
        assertEquals(HttpError.CODE_UNREACHABLE, error.code)
        assertEquals("网络连接失败，请检查网络设置", error.message)
    }
}
