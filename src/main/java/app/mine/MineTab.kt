/*
 * Defines the "mine" bottom-bar tab: its title, icon and text-colour selectors, tab index 3, tag
 * and menu item id. The tab's view is a MineView. onInit runs MineStartup once the host has
 * initialised. Each time the tab is shown, it sets the status-bar mode and refreshes the view.
 */
package app.mine

import android.app.Activity
import android.content.Context
import android.view.View

import com.welvilia.common.util.StatusBarUtil
import com.welvilia.ixdatra.mine.R

import app.ui.base.AppHost
import app.ui.page.mine.setup.startup.MineStartup

class MineTab: AppHost() {

    override fun getTitle(): String {
        return "我的"
    }

    override fun getIconRes(): Int {
        return R.drawable.selector_mine_icon
    }

    override fun getTextColorRes(): Int {
        return R.color.selector_mine_textcolor
    }

    override fun getTabIndex(): Int {
        return 3
    }

    override fun getTabTag(): String {
        return "tab_mine"
    }

    override fun createView(context: Context): View {
        return MineView(context)
    }

    override fun onShow() {
        // This only runs once the module view exists. The view's context is assumed to be an
        // Activity, since the cast would fail otherwise. After setting light status-bar mode, the
        // MineView reloads its data before the base onShow runs.
        if (getModuleView() != null) {
            val context = getModuleView().context
            StatusBarUtil.setStatusBarMode(context as Activity, StatusBarUtil.MODE_ANDROID_M, true)
            (getModuleView() as MineView).refresh()
        }
        super.onShow()
    }

    override fun getItemId(): Int {
        return R.id.main_bottom_bar_item_mine
    }

    override fun onInit() {
        super.onInit()
        MineStartup.start()
    }

}
