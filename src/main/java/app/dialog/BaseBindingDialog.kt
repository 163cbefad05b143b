/*
 * Base for non-cancelable AppCompat dialogs tied to a host Activity. onCreate disables cancelling
 * and then hands off to the subclass's initView. Each setContentView(View) call styles the window.
 * The onWindowReady hook runs first, then the dim comes from getDimAmount, the width is set to
 * full, and the decor padding is cleared.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.welvilia.ad.R

/**
 * 基础弹窗：子类提供 ViewBinding，设置内容后配置遮罩与窗口宽度。
 */
abstract class BaseBindingDialog(
        val hostActivity: Activity,
        theme: Int = R.style.DialogAnim
) : AppCompatDialog(hostActivity, theme) {

    private var contentView: View? = null

    // ViewBinding 由子类创建
    abstract fun createBinding(): ViewBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initView, so subclass setup already sees a dialog that back presses and
        // outside touches cannot close.
        setCancelable(false)
        initView()
    }

    abstract fun initView()

    // ── 设置内容后配置遮罩、宽度并清除内边距 ──
    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.let { win ->
            onWindowReady(win)
            // The attributes object is changed in place. Assigning it back to win.attributes below
            // is what makes the window apply the new dim and width.
            val attributes = win.attributes.apply {
                dimAmount = getDimAmount()
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Without clearing this, decor padding would still inset the content even at
            // MATCH_PARENT width.
            win.decorView.setPadding(0, 0, 0, 0)
            win.attributes = attributes
        }
    }

    /** 遮罩透明度 */
    abstract fun getDimAmount(): Float

    /** 窗口就绪后的扩展点 */
    open fun onWindowReady(window: Window) {}

    // ── Activity 已销毁时不触发真正 dismiss ──
    override fun dismiss() {
        // Calling dismiss on a hidden dialog, or after the host is destroyed, does nothing here.
        // Any code a subclass runs after super.dismiss() still executes.
        if (isShowing && hostActivity != null && !hostActivity.isDestroyed) {
            super.dismiss()
        }
    }
}
