/*
 * Builds a tip dialog that explains why the camera or record-audio permission is needed, and wires
 * its two buttons. The factory picks a title and description from the permission name and returns
 * null for any other permission. It then makes the dialog non-cancelable and centered, fills the
 * text views and attaches click listeners. The close icon only dismisses the dialog. The
 * open-permission button dismisses it and then sends the user to the system permission settings
 * through CommonUtils.
 */
package i.t.g.permissiondialog

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvilia.ad.R
import app.base.view.widget.dialog.BaseDialog
import app.main.common.util.CommonUtils

/**
 * 权限提示框
 */
class PermissionTipDialog(context: Context, themResId: Int, layoutResId: Int) : BaseDialog(context, themResId, layoutResId) {

    companion object {
        /**
         * 根据权限名创建一个提示框
         */
        fun createPermissionTip(context: Context, permission: String): PermissionTipDialog? {
            var title: String? = ""
            var desc: String? = ""

            if (Manifest.permission.CAMERA == permission) {
                title = "相机权限"
                desc = "使用\"拍照播报\"需要获取您的\"相机\"权限，否则无法实现扫描照片并识别文字"
            } else if (Manifest.permission.RECORD_AUDIO == permission) {
                title = "录音权限"
                desc = "使用\"语音输入\"需要获取您的\"麦克风\"权限，否则无法实现将语音转换成文字"
            }

            // Title stays empty for every permission except camera and record audio, so callers
            // get null and must check for it instead of showing a blank dialog.
            if (TextUtils.isEmpty(title)) return null

            val result = PermissionTipDialog(context,  R.style.DialogThemeDefalut, com.ixrarix.dj.zhuzhu.R.layout.dialog_permission_tip)

            // Neither outside taps nor the back key close the dialog; the only ways out are the
            // close icon and the open-permission button.
            result.setCanceledOnTouchOutside(false)
            result.setCancelable(false)

            // Each lookup uses a safe call, so if the layout lacks one of these ids, that text or
            // listener is simply skipped.
            result.view.findViewById<TextView>(R.id.tv_permission_name)?.apply {
                text = title
            }

            result.view.findViewById<TextView>(R.id.tv_permission_desc)?.apply {
                text = desc
            }

            result.view.findViewById<ImageView>(R.id.iv_close)?.apply {
                setOnClickListener(DismissClickListener(result))
            }

            result.view.findViewById<TextView>(com.ixrarix.dj.zhuzhu.R.id.tv_open_permission)?.apply {
                setOnClickListener(OpenPermissionClickListener(result, context))
            }

            result.setAnimation(R.style.CenterFadeAnim)
            result.setGravity(Gravity.CENTER)

            return result
        }

        private class DismissClickListener(val dialog: PermissionTipDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        }

        private class OpenPermissionClickListener(val dialog: PermissionTipDialog, val context: Context) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismissing before opening settings means the dialog is already gone when the
                // user comes back from the settings screen.
                dialog.dismiss()
                CommonUtils.openPermissionSettings(context)
            }
        }
    }
}
