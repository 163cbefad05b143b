/*
 * Shows one runtime permission's grant state and sends taps either to an explanation dialog or to
 * the app's system settings page. The permission name comes from XML. The row reads its grant
 * state at creation and whenever refresh is called; the hosting screen calls refresh on resume.
 */
package app.core.ui.mine.widget

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.main.common.util.CommonUtils
import com.welvilia.ixdatra.mine.R
import i.t.g.permissiondialog.PermissionTipDialog

/**
 * A row for one permission (attribute `permission`): its title and use, and whether it is
 * granted ("已开启") or not ("去设置"). A tap on a granted permission opens the app's settings page;
 * on a missing one the permission's tip dialog explains it first, where there is one.
 */
open class PermissionSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Empty when the XML gives no permission attribute. It is a var, but the shown text changes
     * only when refresh runs.
     */
    var permission: String = ""
    private val stateView: TextView

    init {
        View.inflate(context, R.layout.view_permission_setting_item, this)
        stateView = findViewById(R.id.tv_state)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PermissionSettingItem)
        permission = array.getString(R.styleable.PermissionSettingItem_permission) ?: ""
        findViewById<TextView>(R.id.tv_title).text = array.getString(R.styleable.PermissionSettingItem_permission_title) ?: ""
        findViewById<TextView>(R.id.tv_des).text = array.getString(R.styleable.PermissionSettingItem_permission_des) ?: ""
        array.recycle()
        setBackgroundColor(context.resources.getColor(R.color.white))
        setOnClickListener { onItemClick() }
        // Run once here so the row shows a state before any resume.
        refresh()
    }

    /**
     * Asks the system on each call, so the result always matches the current grant.
     */
    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Shows the permission's current state; call again when coming back from the settings page. */
    fun refresh() {
        stateView.text = if (isGranted()) "已开启" else "去设置"
    }

    private fun onItemClick() {
        // A granted permission gets no dialog and goes straight to settings. A missing one gets
        // the tip dialog when the dialog class has one for this permission, and otherwise also
        // goes to settings.
        val tip = if (isGranted()) null else PermissionTipDialog.createPermissionTip(context, permission)
        if (tip != null) {
            tip.show()
        } else {
            // The row's text updates only when refresh runs after the user comes back.
            CommonUtils.openPermissionSettings(context)
        }
    }
}
