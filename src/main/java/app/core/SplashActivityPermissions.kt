/*
 * Extension functions that run BaseActivity's storage read/write request under request code 0.
 * checkStoragePermission either proceeds at once or asks the system, and onStoragePermissionResult
 * maps the answer to the activity's granted or denied callback.
 */
package app.core

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/** 权限请求码：启动屏存储权限 */
private const val REQUEST_CODE_STORAGE = 0

/** 需要的存储读/写权限 */
private val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * 启动屏存储权限检查。
 * 已授权则直接继续，否则弹出系统权限请求对话框。
 */
fun BaseActivity.checkStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(
            this,
            *STORAGE_PERMISSIONS
        )
    ) startWithStoragePermission()
    else ActivityCompat.requestPermissions(
        this,
        STORAGE_PERMISSIONS,
        REQUEST_CODE_STORAGE
    )
}

/**
 * 启动屏权限回调分发。
 * 仅处理存储权限请求码。
 */
fun BaseActivity.onStoragePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // If any permission in the result is not granted, the flow goes to the denied callback,
        // and other request codes are ignored.
        REQUEST_CODE_STORAGE -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            startWithStoragePermission()
        } else onStoragePermissionDenied()
    }
}
