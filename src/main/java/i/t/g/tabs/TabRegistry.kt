/*
 * Lazily creates one synchronized shared instance that builds the bottom tabs from
 * TabIds.mainTabIds, skipping any id that createTab rejects.
 */
package i.t.g.tabs

/**
 * Tab仓库
 */
class TabRegistry private constructor() {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TabRegistry() }
    }

    /**
     * 加载Tab
     */
    fun loadTabs(): List<BottomTab> {
        /* 创建TabContent */
        val tabs: MutableList<BottomTab> = ArrayList<BottomTab>()
        for (id in TabIds.mainTabIds) {
            val tab: BottomTab = TabIds.createTab(id) ?: continue
            // Position is the index in the returned list, not in mainTabIds, so skipped ids leave
            // no gaps; for example, if the second id were rejected, the third tab would get
            // position 1.
            tab.position =  tabs.size
            tabs.add(tab)
        }
        return tabs
    }
}
