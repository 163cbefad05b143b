/*
 * Boots the application's module system and its startup hooks. During attachBaseContext it
 * registers a fixed set of modules with the ModuleManager singleton and calls attach on each. In
 * onCreate, when PackageChecker matches, it registers the activity lifecycle callbacks, gives
 * every module one shared parameter map and calls init, then starts the modules. onTerminate
 * destroys them. Every phase walks the same module list, so registration has to come before
 * attach, and init before start; the calls in attachBaseContext and onCreate keep that order.
 */
package com.welvilia.ixdatra

import android.app.Application
import android.content.Context
import android.util.ArrayMap
import ad.popup.AdConfig
import lib.app.attribution.CoreModule
import lib.app.common.ServerModule
import lib.app.common.process.PackageChecker
import lib.app.common.util.AppConfig
import lib.app.common.util.AppContext
import lib.app.common.util.AppLifecycle
import lib.app.common.util.DeviceInfo
import lib.app.common.util.RequestParams
import app.config2.ServerUrls
import app.core.ActivityTracker
import lib.app.core.ChannelHolder
import app.core.CrashHandler
import app.core.UrlEnvironment
import app.mine.MineTab
import i.t.g.tracking.TrackEvents
import lib.app.core.user.UserModule
import app.login.ui.UserManager
import app.bean.PollingManager
import lib.app.extra.ExtraModule
import app.util.PolicyUrls
import app.main.common.consent.ConsentManager
import lib.base.module.ModuleManager
import lib.base.util.ListUtils

class App : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // AppContext is set up before any module is registered or attached, so it is already in
        // place when attach runs.
        AppContext.init(this)
        // initSdks has to run before attachModules, because it fills the module list that
        // attachModules walks; swapped, no module would receive attach.
        initSdks()
        attachModules(base)
    }

    private fun attachModules(base: Context?) {
        ModuleManager.getInstance().let {
            val list = it.modules
            for (i in 0 until ListUtils.getSize(list)) {
                // Each module receives the raw base context passed to attachBaseContext, not this
                // Application.
                list[i].attach(base)
            }
        }
    }

    private fun setupModules() {
        val params = ArrayMap<String, String>().also {

            // 环境与渠道
            it["DEBUG"] = if (UrlEnvironment.isReleaseEnvironment(this)) "RELEASE" else "DEBUG"
            it["CHANNEL"] = UrlEnvironment.getTestConfig(this)
            // CHANNEL and APP_C_QID always carry the same value, both read from getTestConfig.
            it["APP_C_QID"] = UrlEnvironment.getTestConfig(this)

            it["APP_TYPE_ID"] = "100151"

            // 友盟有关
            it["UMEN_KEY"] = "YOUR_UMENG_APP_KEY"

            // App 版本与编译
            it["APPVER"] = "1.0.0"
            it["APPVERINT"] = "100"

            // Bugly
            it["BUGLY_APP_ID"] = "YOUR_BUGLY_APP_ID"

            // build apk基本信息
            it["BUILD_TIME"] = "2023-06-20 20:46:38"
            it["APPLICATION_ID"] = "com.ixrarix.dj.zhuzhu"
            it["APP_NAME"] = "猪猪短剧"

            // Concatenating with an empty string stores text; if a call returned null, the map
            // would hold the text "null".
            it["OSLEVEL"] = "" + DeviceInfo.osLevel().toString()
            it["BRANDOSNAME"] = "" + DeviceInfo.brandOsName()
            it["BRANDOSVERSION"] = "" + DeviceInfo.brandOsVersion()
            it["TARGET_VERSION"] = "" + applicationInfo.targetSdkVersion.toString()

            it["SY_APP_ID"] = "YOUR_SY_APP_ID"

            // 微信支付
            it["WX_PAY_ID"] = "YOUR_WECHAT_APP_ID"

            //广点通 APP_ID
            it["GDT_APP_ID"] = "YOUR_GDT_APP_ID"
            it["CSJ_APP_ID"] = "YOUR_CSJ_APP_ID"

            it["AD_DEFAULT_UPDATE"] = "20220126"
            it["BD_APP_ID"] = "YOUR_BD_APP_ID"
            it["CSJ_APP_LOG_ID"] = "YOUR_CSJ_APP_LOG_ID"
        }

        // Every module gets the same ArrayMap instance, so a change one module makes to it is
        // visible to all the others.
        val modules = ModuleManager.getInstance().modules
        for (i in 0 until ListUtils.getSize(modules)) {
            val m = modules[i]
            m.params = params
            m.init(this)
        }
    }


    private fun destroyModules() {
        ModuleManager.getInstance().let {
            val list = it.modules
            for (i in 0 until ListUtils.getSize(list)) {
                list[i].destroy()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When this check fails, modules stay attached but never get params, init or start, and no
        // lifecycle callbacks, routing, crash handler or tracking are set up.
        if (PackageChecker.matches(this, "com.ixrarix.dj.zhuzhu")) {

            lifecycle = AppLifecycle
            registerActivityLifecycleCallbacks(lifecycle)
            registerActivityLifecycleCallbacks(ActivityTracker)

            RouteTable.start(this)

            setupModules()
            // Modules start here at once only in debug builds. Other builds start them once
            // consent is known: now when it is stored, otherwise when the user agrees.
            if (AppConfig.isDebug) {
                startModules()
            } else {
                ConsentManager.whenAgreed { startModules() }
            }

            // The crash handler is installed only for the release URL environment.
            if (UrlEnvironment.isReleaseEnvironment(this)) {
                CrashHandler.init(applicationContext)
            }

            initStats()
        }
    }

    override fun onTerminate() {
        destroyModules()
        super.onTerminate()
    }

    fun startModules() {
        val modules = ModuleManager.getInstance().modules
        for (i in 0 until ListUtils.getSize(modules)) {
            modules[i].start()
        }
    }

    private fun initStats() {
        TrackEvents.init()
    }

    private fun initSdks() {
        // Attribution results with a null or empty channel are dropped; any other result is logged
        // through AdConfig and forces a polling refresh.
        CoreModule.setAttributionListener { ch, msg ->
            if (ch.isNullOrEmpty()) return@setAttributionListener
            AdConfig.log(msg, ch)
            PollingManager.refresh(this, forceRefresh = true)
        }

        CoreModule.setChannelProvider(ChannelHolder())
        ModuleManager.getInstance().registerModule(CoreModule())
        ModuleManager.getInstance().registerModule(PolicyUrls())
        PolicyUrls.setStatusListener(StatusListener)
        PolicyUrls.setParamsSource(ParamsProvider())
        ModuleManager.getInstance().registerModule(ExtraModule())
        val serverModule = ServerModule()
        // The URLs are assigned before registration, so the module already holds them when attach
        // and init run.
        serverModule.serverUrls = ServerUrls
        ModuleManager.getInstance().registerModule(serverModule)
        ModuleManager.getInstance().registerModule(UserModule())
        ModuleManager.getInstance().registerModule(MineTab())
        ModuleManager.getInstance().registerModule(AdConfig())
    }

    private object StatusListener : PolicyUrls.StatusCallback {
        override fun onStatus(code: Int, msg: String?) {
            // A status code of 406 logs the user out; every other code is ignored.
            if (code == 406) {
                UserManager.logout()
            }
        }
    }

    /**
     * Supplies only request headers; cookies and extra params are always null.
     */
    private class ParamsProvider : PolicyUrls.ParamsSource {
        override fun getHeaders(): ArrayMap<String, String>? {
            return RequestParams.getHeaders()
        }

        override fun getCookies(): ArrayMap<String, String>? {
            return null
        }

        override fun getParams(): ArrayMap<String, String>? {
            return null
        }
    }


    companion object {
        /**
         * Assigned in onCreate only when the package check passes; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var lifecycle: AppLifecycle
    }

}
