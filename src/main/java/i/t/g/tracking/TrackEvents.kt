package i.t.g.tracking

import android.app.Application
import app.core.XmCustomParams
import app.core2.SdkInitializer
import com.xm.xmcommon.XMCommonConfig
import lib.app.common.util.AppContext
import lib.base.module.ModuleManager

/**
 * Event names and values for AnalyticsFacade.onEvent; renaming changes what gets reported.
 */
object TrackEvents {
    const val popAgreement = "Pop_Agreement"
    const val agree = "Agree"
    const val out = "Out"
    const val inputSet1st = "Input_Set_1st"
    const val inputSet2nd = "Input_Set_2nd"
    const val inputReSet = "Input_ReSet"
    const val click = "Click"
    const val finish = "Finish"

    // Does nothing.
    fun load() {}

    /**
     * Starts the statistics (App.initStats, after the modules got the params map): the XM SDK
     * with the app's channel and type id from that map, and every activity reported as a page.
     */
    fun init() {
        val app = AppContext.getContext() as Application
        val params = ModuleManager.getInstance().modules.firstOrNull()?.params
        SdkInitializer.registerLifecycle(app)
        SdkInitializer.preInit(app, XMCommonConfig(params?.get("APP_C_QID"), params?.get("APP_TYPE_ID"), XmCustomParams()))
        SdkInitializer.init()
    }
}
