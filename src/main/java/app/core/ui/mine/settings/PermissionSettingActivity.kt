/*
 * Lists permission rows from the layout and asks each row to re-check its grant whenever the
 * screen resumes.
 */
package app.core.ui.mine.settings

import android.os.Bundle
import app.core.ui.mine.widget.PermissionSettingItem
import app.picker.TitleBarActivity
import com.welvilia.ixdatra.mine.R

/**
 * 权限设置: one row per permission the app asks for, each showing whether it is granted; the
 * rows are refreshed whenever the screen comes back (e.g. from the system settings page).
 */
open class PermissionSettingActivity : TitleBarActivity() {
    private val items = ArrayList<PermissionSettingItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_setting)
        title = "权限设置"
        // Rows come from the layout, so a new permission row must also be added here or it won't
        // refresh on return.
        items.add(findViewById(R.id.item_permission_camera))
        items.add(findViewById(R.id.item_permission_audio))
        items.add(findViewById(R.id.item_permission_storage))
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from the system settings page, where the user may have changed a grant
        // while this screen was paused.
        items.forEach { it.refresh() }
    }
}
