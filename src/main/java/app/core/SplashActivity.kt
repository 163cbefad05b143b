/*
 * Shows the launch screen, checks permissions, then optionally shows a splash ad before routing to
 * MainActivity. onCreate closes duplicate instances; otherwise it creates the SplashAdController
 * and schedules requestPermissions. That method either opens RequestPermissionActivity, whose
 * result arrives in onActivityResult, or calls navigateToMain directly. openMainScreen forwards
 * the original key_action extra.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import app.common.util.LogUtil
import app.common.util.PermissionChecker
import app.ui.binding.LauncherBinding
import app.user.SplashTracker
import app.kit.util.MainThread
import com.alibaba.android.arouter.launcher.ARouter

open class SplashActivity : BaseActivity() {
    private var actionName: String? = null
    /**
     * Set to true only on the duplicate-instance path in onCreate, and never reset.
     */
    var finishedForDuplicate = false

    private var splashAdController: SplashAdController? = null

    private fun openMainScreen() {
        SplashTracker.instance.track()
        splashAdController?.reportLaunch()
        ARouter.getInstance().build("/app/MainActivity")
                .withString("key_action", actionName)
                .navigation()
        finish()
    }

    private fun onPrivacyAccepted() {
        if (splashAdController?.isDoubleSplashSwitchOn() == true) {
            LogUtil.instance.log("Splash", "同意协议或设置键盘成功，广告开关开")
            showAd()
        } else {
            LogUtil.instance.log("Splash", "同意协议或设置键盘成功，广告开关关")
            openMainScreen()
        }
    }

    private fun showAd() {
        splashAdController?.showSplash(this) {
            openMainScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the result returned once the permission/agreement screen succeeds
        if (resultCode == 200) {
            LogUtil.instance.log("Splash", "同意协议或设置键盘成功")
            onPrivacyAccepted()
        } else {
            // Any other result code, including a cancelled permission screen, closes the splash
            // without opening MainActivity.
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again on top of an existing task: just close this instance
        if (!isTaskRoot) {
            // This path leaves splashAdController and binding unset, so nothing after it may touch
            // binding.
            finishedForDuplicate = true
            finish()
            return
        }
        val splashAdController = SplashAdController()
        this.splashAdController = splashAdController
        splashAdController.recordLaunch()
        binding = LauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = getIntent()
        this.actionName = intent?.getStringExtra("key_action")
        // This 1000 ms delay plus the 500 ms inside requestPermissions means the permission check
        // runs about 1.5 s after creation.
        binding.root.postDelayed(
                {
                    this.requestPermissions()
                },
                1000L
        )
    }

    override fun navigateToMain() {
        // Kotlin == is null-safe, so a missing key_action falls through to showAd; unlike
        // onPrivacyAccepted, this path does not check the double-splash switch.
        if ("freevip" == this.actionName) {
            this.openMainScreen()
        } else {
            this.showAd();
        }
    }

    fun requestPermissions() {

        MainThread.postDelayed(
                {
                    if (!PermissionChecker.instance.isAllGranted()) {
                        // onActivityResult does not check request code 100 and reacts to the
                        // result code alone.
                        ARouter.getInstance().build("/app/RequestPermissionActivity").navigation(this@SplashActivity, 100)
                    } else {
                        navigateToMain()
                    }
                },
                500L
        )
    }
    /**
     * Assigned only in onCreate after the task-root check; reading it on the duplicate path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LauncherBinding
}
