/*
 * Holds one bottom-navigation tab: its title, icon, cmd key, selection state, new-tip badge and
 * the fragment it opens. Setters such as topIconRes, setCmd, markNewTip and setSelected can run
 * before the view exists. They store state that createView later copies into the inflated layout,
 * and once the view exists setSelected also updates it directly. Selecting a tab that has a
 * pending badge clears the badge and stores true in MmkvCache under a key built from cmd.
 * createFragment returns an injected fragment if one was set, and otherwise a fragment chosen by
 * cmd.
 */
package i.t.g.tabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.util.MmkvCache
import app.ui.click.setVisible
import app.obmevex.ObmevexFragment
import app.obmevex.MineFragment
import app.obmevex.TheatreFragment
import reward.fragment.RewardFragment
import app.shortvideo.ui.ShortVideoFragment
import com.ixrarix.dj.zhuzhu.R

/**
 * 主窗口Tab
 */
open class BottomTab : BaseTab() {
    private var dirty = false
    /**
     * Tab标识
     */
    var cmd: String? = ""
    private var fragment: Fragment? = null
    private var iconRes = 0
    private var selected = false
    var tabView: View? = null
        private set
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    public var eventName: String? = null
    private var lottieFile: String? = null
    private var imageFolder: String? = null
    private var lottieTab = false

    companion object {
        /*底部Tab标识*/
        const val TAB_IXDATRA = "tab_ixdatra"
        const val TAB_WATCHING = "tab_watching"
        const val TAB_MINE = "tab_mine"
        const val TAB_VIDEO = "tab_video"
        const val TAB_PLAYPIC = "tab_playpic"

        const val TAB_REWARD = "tab_reward"
        const val TAB_SETTING = "tab_setting"

        /**
         * Prefix for the MmkvCache key that setSelected builds by appending cmd; for example, cmd
         * tab_mine gives key_tab_newtip_pre_tab_mine.
         */
        const val KEY_TAB_NEWTIP_PRE = "key_tab_newtip_pre_"
    }

    /**
     * 根据自定义layoutView的资源id加载视图
     */
    private fun inflateView(root: ViewGroup) {
        val context = root.context
        tabView = LayoutInflater.from(context)
            .inflate(R.layout.layout_bottombaritem_def, root, false)
        titleView = tabView?.findViewById<View>(R.id.bottomtext) as TextView
        /*底部Tab图标*/
        iconView = tabView?.findViewById<View>(R.id.bottom_img) as ImageView?
        tipView = tabView?.findViewById<View>(R.id.iv_tab_tip) as ImageView?

        titleView?.isSelected = selected          // 名称
        iconView?.setImageResource(iconRes)  // 图标资源ID
        iconView?.isSelected = selected

        titleView?.setText(title)
        // The badge appears only if markNewTip ran before inflation, because markNewTip itself
        // never touches the view.
        tipView?.setVisible(showNewTip)

        // Tagging the view with this tab lets code that holds only the view get back to the tab.
        tabView?.tag = this
    }

    /*底部Tab视图Top图标*/
    var topIconRes: Int
        get() = iconRes
        set(@DrawableRes iconRes) {
            this.iconRes = iconRes
        }

    var isSelected: Boolean
        get() = selected
        /**
         * The setter calls setSelected, so a property write also updates the views; the JvmName
         * keeps it from clashing on the JVM with the explicit setSelected method.
         */
        @JvmName("applySelected") set(value) = setSelected(value)

    /**
     * Renamed on the JVM because the cmd property already generates a setCmd setter with the same
     * signature.
     */
    @JvmName("updateCmd")
    fun setCmd(cmd: String?) {
        this.cmd = cmd
    }

    private var showNewTip = false

    fun markNewTip() {
        showNewTip = true
    }

    //底部Tab视图角标(新消息)
    private var tipView: ImageView? = null

    open fun createView(parent: ViewGroup): View? {
        inflateView(parent)
        return tabView
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setLottieResources(imageFolder: String, lottieFile: String) {
        this.lottieFile = lottieFile
        this.imageFolder = imageFolder
    }

    fun setLottieTab(lottieTab: Boolean) {
        this.lottieTab = lottieTab
    }

    // 切换Tab
    open fun setSelected(selected: Boolean) {
        this.selected = selected
        // Before createView, only the flag is stored, and inflateView applies it later.
        if (tabView == null) {
            return
        }
        iconView?.setImageResource(iconRes)
        iconView?.setSelected(this.selected) // 图标资源ID

        titleView?.isSelected = this.selected    // 名称
        titleView?.setText(title)

        if (selected) {
            titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            titleView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Selection always clears the badge, but the cache is written only when a badge was
        // pending, so reselecting the tab does not write again.
        if (selected) {
            if (showNewTip) {
                MmkvCache.put("$KEY_TAB_NEWTIP_PRE$cmd", true)
            }
            showNewTip = false
            tipView?.setVisible(false)
        }
    }

    override fun createFragment(): Fragment {
        // A fragment given to setFragment takes priority over the cmd mapping and is returned on
        // every call; without one, each call creates a new instance.
        if (fragment != null) return fragment!!
        when(cmd){
            TAB_MINE -> return MineFragment()
            TAB_VIDEO -> return ShortVideoFragment()
            TAB_WATCHING -> return ObmevexFragment ()
            TAB_REWARD -> return RewardFragment ()
            TAB_IXDATRA -> return TheatreFragment()
        }
        // Any other cmd, including tab_playpic, tab_setting or null, gets an empty plain Fragment.
        return Fragment()
    }
}
