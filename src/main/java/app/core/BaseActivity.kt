/*
 * Handles the storage-permission step of a start screen. The permission result goes to
 * onStoragePermissionResult, which calls startWithStoragePermission when access is granted or
 * onStoragePermissionDenied otherwise. Each path first notifies SdkInitializer or PermissionHelper
 * and then calls navigateToMain, so the app reaches the main screen either way.
 */
package app.core

import android.Manifest
import android.annotation.SuppressLint
import app.picker.BaseActivity
import app.common.util.PermissionHelper
import app.core2.SdkInitializer
import com.alibaba.android.arouter.launcher.ARouter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 启动屏 Activity
 *
 * 处理存储读/写权限的申请，无论是否授予，之后都跳转到主界面。
 */
@RuntimePermissions
open class BaseActivity : BaseActivity() {

    /**
     * 权限回调：结果交给权限分发逻辑处理
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The superclass sees the result first, and only then is it dispatched by request code, so
        // a code other than the storage one does nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onStoragePermissionResult(requestCode, grantResults)
    }


    /**
     * 存储权限被拒绝后的回调
     *
     * 权限拒绝不阻止应用启动，处理后仍跳转到主界面
     */
    @OnPermissionDenied(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    fun onStoragePermissionDenied() {
        PermissionHelper.onStorageDenied()
        navigateToMain()
    }

    /** 跳转到主界面并结束当前 SplashActivity */
    open fun navigateToMain() {
        ARouter.getInstance().build("/app/MainActivity").navigation()
        // Finishing removes this screen, so pressing Back on the main screen does not return to
        // it.
        finish()
    }

    /**
     * 存储权限已授予时的回调
     *
     * 本方法被 `@NeedsPermission` 标注，由权限分发逻辑在权限已授予时调用
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun startWithStoragePermission() {
        // 存储权限已获得，通知 SDK 初始化
        SdkInitializer.onPhonePermissionGranted()
        // 跳转到主界面
        navigateToMain()
    }
}
