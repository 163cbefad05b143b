/*
 * Restarts ARouter for the current Robolectric test: it turns on debug mode, drops the running
 * instance, then starts routing through RouteTable with this test's Application.
 */
package com.welvilia.ixdatra

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric makes a new App for every test of a process, but ARouter starts once per process
 * and keeps the first App in its statics. A test that navigates calls this first: ARouter is
 * started again, as App starts it, for this test's App.
 */
fun restartRouter() {
    ARouter.openDebug()
    ARouter.getInstance().destroy()
    RouteTable.start(RuntimeEnvironment.getApplication())
}
