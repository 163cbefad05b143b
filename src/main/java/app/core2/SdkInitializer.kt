/*
 * Runs one-time setup of the XMCommon and XMLog libraries, registers LifecycleTracker for the
 * app's activity lifecycle callbacks, and starts a given StartupComponent. preInit and init guard
 * their library calls with separate flags, so repeat calls do nothing.
 */
package app.core2

import android.app.Application
import android.content.Context
import app.analytics.tracking.StartupComponent
import app.analytics.tracking.lifecycle.LifecycleTracker
import com.xm.xmcommon.XMCommonConfig
import com.xm.xmcommon.XMCommonManager
import com.xm.xmcommon.business.mdid.XMJLibraryHelper
import com.xm.xmlog.XMLogManager

object SdkInitializer {

    private var preInitDone = false
    private var initDone = false

    fun registerLifecycle(app: Application) {
        app.registerActivityLifecycleCallbacks(LifecycleTracker)
    }

    fun initJLibrary(app: Context) {
        XMJLibraryHelper.initEntry(app)
    }

    fun preInit(app: Application, config: XMCommonConfig) {
        // The flag is set before the library call, so if that call throws, later calls still
        // return early.
        if (preInitDone) return
        preInitDone = true
        XMCommonManager.getInstance().preInit(app, config)
    }

    /**
     * Nothing here requires preInit to have run first.
     */
    fun init() {
        if (initDone) return
        initDone = true
        XMCommonManager.getInstance().init()
        XMLogManager.getInstance().init()
    }

    fun onPhonePermissionGranted() {
        XMLogManager.getInstance().onReadPhoneStatePermissionGranted()
    }

    fun startComponent(component: StartupComponent) {
        component.start()
    }
}
