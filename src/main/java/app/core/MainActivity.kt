package app.core

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.MainBinding
import com.welvilia.ixdatra.bottom.BottomTabLayout
import app.kit.util.MainThread
import app.ui.toast.ToastUtils
import app.picker.BaseActivity
import app.common.util.FragmentUtils
import app.common.util.LogUtil
import i.t.g.tabs.BottomTab
import i.t.g.tabs.TabRegistry
import ad.popup.AdManager
import ad.pop.callback.AdListener
import app.ui.base.AppHost
import lib.base.module.ModuleManager
import me.jessyan.autosize.internal.CancelAdapt

// ========================================================================
// region MainActivity — 主页视图，管理底部 Tab 导航和多个 Fragment 切换
// ========================================================================
open class MainActivity : BaseActivity(), CancelAdapt {

    /** 当前 Activity 关联的 Fragment 列表 */
    private var fragments: ArrayList<Fragment>? = null
    /** 每个 Fragment 对应的 Tab 命令标识数组 */
    private var tabTitles: Array<String>? = null
    /** 所有底部 Tab 项的列表 */
    private var tabItems: List<BottomTab>? = null
    /** 当前选中的 Tab 命令标识 */
    private var currentTabCmd: String? = null
    /** 再按一次退出的标志位 */
    private var exitPending = false
    private lateinit var binding: MainBinding

    override fun isFitsSystemWindows(): Boolean = true

    // ========================================================================
    // region 生命周期回调
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过 setContentView() 设置布局
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setup() reads binding.fragmentContainer and binding.bottomTabs, so it must run after
        // binding is assigned.
        setup()
        // A rebuilt screen (rotation, restore) shows the tab that was shown before.
        selectTab(findItemByCmd(savedInstanceState?.getString(KEY_CURRENT_TAB)))

        // 没有 action 参数时延迟弹出广告
       parseIntentAction(intent)
        // actionCommand was just set from this intent, so the pop ad is scheduled only when the
        // launch intent has no non-empty "key_action" extra.
        if (actionCommand.isNullOrEmpty()) {
            rootView.postDelayed({ showPopAdOnShow() }, 500)
        }
        getSignaturePrefix()
    }

    /** 读取应用签名字符串的前 10 位并打印到日志，失败时返回空串 */
    open fun getSignaturePrefix(): String? {
        // Only the first signature is used. Any exception is caught and "" is returned, including
        // a signature string shorter than 10 characters, where substring throws. An empty
        // signature list also returns "".
        try {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val sign = signature.toCharsString().substring(0, 10)
                Log.d("我的签名",sign)
                return sign
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_TAB, currentTabCmd)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /** 处理新 Intent（singleTask/singleTop 复用场景） */
    override fun onNewIntent(intent: Intent?) {
        LogUtil.d("HomePageView", "onNewIntent called")
        // Only actionCommand is refreshed on a reused Activity. The pop ad check from onCreate
        // does not run again.
        super.onNewIntent(intent)
        // 即使复用同一个Activity，每次新的Intent都应该被解析
        parseIntentAction(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** 物理返回键：首次按下提示，2 秒内再按一次退出应用 */
    override fun onActivityBack(): Boolean {
        // The first press sets the flag and returns true, so the back event is consumed. Only a
        // press made while exitPending is still true reaches super.onActivityBack().
        if (!exitPending) {
            exitPending = true
            ToastUtils.show(this, "再按一次退出")
            MainThread.postDelayed({ exitPending = false }, 2000)
            return true
        }
        ToastUtils.cancel()
        return super.onActivityBack()
    }


    // ---- Tab 查找 ----

    /** 根据 cmd 命令标识查找对应的 BottomTab */
    fun findItemByCmd(cmd: String?): BottomTab? {
        // Returns null before loadTabItems has run and for an unknown cmd. If cmds repeat, the
        // first match wins.
        val items = tabItems ?: return null
        for (item in items) {
            if (cmd == item.cmd) {
                return item
            }
        }
        return null
    }

    /** 获取指定索引处的标题字符串 */
    fun getTitleAt(position: Int): String? {
        // An index out of range, or a call before the titles exist, yields null instead of
        // throwing.
        return tabTitles?.takeIf { position in it.indices }?.get(position)
    }

    // ========================================================================
    // region 弹窗广告
    // ========================================================================

    /** 切换 Tab 时显示弹窗广告 */
    private fun showPopAd() {
        if (PopAdHelper.shouldShowPopAd()) {
            AdManager.dismissAndShowPopAd(this, object : AdListener {})
        }
    }

    /** 进入首页时弹出弹窗广告（仅在允许展示时） */
    private fun showPopAdOnShow() {
        if (!PopAdHelper.isPopAdAllowed()) return
        AdManager.showPopAdIfAllowed(this, object : AdListener {
            override fun onClose() {
            }
            override fun onError() {
            }
        })
    }

    // ========================================================================
    // region 初始化：底部 Tab、Tab 切换、Intent 解析、Fragment 创建
    // ========================================================================

    /** 初始化底部 Tab（创建 Fragment、默认选中首个 Tab） */
    private fun setup() {
        // 加载 Tab 定义
        loadTabItems()
        // fragments and tabTitles are built by initFragments inside loadTabItems, so that call
        // must come first. Both follow tabItems order, and 0 selects the first entry.
        FragmentUtils.loadFragments(
            supportFragmentManager,
            fragments,
            binding.fragmentContainer.id,
            tabTitles,
            0
        )
        // 设置底部 TabLayout
        binding.bottomTabs.replaceItems(tabItems)
        // 设置默认选中的 Tab（第一个）
        binding.bottomTabs.setSelectedItemView(0)
        // 设置 Tab 切换监听
        binding.bottomTabs.setOnItemClickListener(object : BottomTabLayout.OnItemClickListener {
            override fun onItemClick(cmd: String?, view: View?) {
                // Only views tagged with a BottomTab switch tabs; the cmd argument is ignored.
                // The ad check runs only after such a switch.
                val tag = view?.tag
                if (tag is BottomTab) {
                    selectTab(tag)
                    // 切换 Tab 时也显示弹窗广告
                    showPopAd()
                }
            }
        })
    }

    /** 选中指定 Tab 并切换 Fragment 显示 */
    private fun selectTab(item: BottomTab?) {
        if (item == null) return
        // 切换 Fragment 显示
        FragmentUtils.showFragment(item.position, fragments)
        binding.bottomTabs.setSelectedItemView(item.cmd)
        currentTabCmd = item.cmd
    }

    /** Intent 中的 action 参数（key_action） */
    private var actionCommand: String? = null

    /** 解析 Intent 中的 action 参数（key_action） */
    private fun parseIntentAction(intent: Intent?) {
        actionCommand = intent?.getStringExtra("key_action")
    }

    /** 初始化 Fragment 列表和对应的标题数组 */
    private fun initFragments() {
        // Runs once; later calls keep the existing fragments even if tabItems changed. A null cmd
        // is stored as "" so titles stay index-aligned with fragments.
        if (fragments == null) {
            fragments = ArrayList()
            val titles = ArrayList<String>()
            for (item in tabItems!!) {
                // After a rebuild the fragment manager has re-created the tab pages under their tags.
                fragments!!.add(supportFragmentManager.findFragmentByTag(item.cmd ?: "") ?: item.createFragment())
                titles.add(item.cmd ?: "")
            }
            tabTitles = titles.toTypedArray()
        }
    }

    private fun loadTabItems(){
        tabItems = TabRegistry.instance.loadTabs()
        // A registered AppHost module whose tab tag is a tab's cmd supplies that tab's page.
        for (module in ModuleManager.getInstance().modules) {
            if (module is AppHost) findItemByCmd(module.tabTag)?.setFragment(HostTabFragment(module))
        }
        initFragments()
    }

    /**
     * A tab page showing the view of the AppHost module with its tab tag, found again in
     * ModuleManager when the fragment manager re-creates the page; the module's onShow runs each
     * time the tab is shown.
     */
    class HostTabFragment() : Fragment() {
        constructor(host: AppHost) : this() {
            arguments = Bundle().apply { putString(KEY_TAB_TAG, host.tabTag) }
        }

        private val host: AppHost
            get() = ModuleManager.getInstance().modules
                .first { it is AppHost && it.tabTag == requireArguments().getString(KEY_TAB_TAG) } as AppHost

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            host.obtainView(requireActivity())

        override fun onHiddenChanged(hidden: Boolean) {
            if (!hidden) host.onShow()
        }
    }

    companion object {
        private const val KEY_CURRENT_TAB = "current_tab"
        private const val KEY_TAB_TAG = "tab_tag"
    }

}
