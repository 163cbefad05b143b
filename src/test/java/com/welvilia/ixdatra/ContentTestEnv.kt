package com.welvilia.ixdatra

import android.os.Looper
import com.welvilia.ixdatra.db.AppDataBase
import lib.app.common.util.AppContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * What the content tests share: the app context with empty play and unlock records, the backend
 * stand-in on a loopback port as the http proxy, and waiting on the main looper.
 */
object ContentTestEnv {

    fun start(): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        // The database outlives a test (one instance per class loader), so each test empties it.
        Thread { AppDataBase.getDatabaseInstance(app).clearAllTables() }.apply { start(); join() }
        return BackendServer.start(0).useAsHttpProxy()
    }

    fun stop(server: BackendServer) {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Unlike UserTestEnv.waitFor, this fails as soon as the deadline passes and names the
        // condition in the error.
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
