/*
 * Lists the cmd ids for the main and side tab sets and turns a cmd into a configured BottomTab.
 * createTab sets the title, top icon and cmd for six known ids and returns null for any other id,
 * such as tab_setting. The order of mainTabIds is the order in which TabRegistry builds and
 * numbers the tabs.
 */
package i.t.g.tabs

import com.ixrarix.dj.zhuzhu.R

    class TabIds {
    companion object {
        /**
         * 返回主Tab ids
         */
        val mainTabIds =
            arrayOf<String>(BottomTab.TAB_IXDATRA,  BottomTab.TAB_WATCHING,  BottomTab.TAB_VIDEO, BottomTab.TAB_MINE )

        /**
         * 返回侧边Tab ids
         */
        val sideTabIds = arrayOf<String>(BottomTab.TAB_PLAYPIC, BottomTab.TAB_MINE)

        /**
         * 根据命令Id创建Tab
         */
        fun createTab(cmd: String): BottomTab? {
            // Each branch builds a new tab, so callers never share tab instances or their
            // selection and badge state.
            when (cmd) {

                BottomTab.TAB_WATCHING ->{
                    val tab = BottomTab()
                    tab.title = "追剧"
                    tab.topIconRes = R.drawable.drawable_tabicon_bingewatch
                    tab.setCmd(cmd)
                    return tab
                }

                BottomTab.TAB_MINE ->{
                    val tab = BottomTab()
                    tab.title = "我的"
                    tab.topIconRes = R.drawable.drawable_tabicon_mine
                    tab.setCmd(cmd)
                    return tab
                }

                BottomTab.TAB_REWARD ->{
                    val tab = BottomTab()
                    tab.title = "任务"
                    tab.topIconRes = R.drawable.drawable_tabicon_task
                    tab.setCmd(cmd)
                    return tab
                }

                BottomTab.TAB_IXDATRA ->{
                    val tab = BottomTab()
                    tab.title = "小剧场"
                    tab.topIconRes = R.drawable.drawable_tabicon_theatre
                    tab.setCmd(cmd)
                    return tab
                }

                BottomTab.TAB_PLAYPIC -> {
                    val tab = BottomTab()
                    tab.title = "首页"
                    tab.topIconRes = R.drawable.drawable_tabicon_playpic
                    tab.setCmd(cmd)
                    return tab
                }
                BottomTab.TAB_VIDEO -> {
                    val bottomTab = BottomTab()
                    bottomTab.title = "视频"
                    bottomTab.topIconRes = R.drawable.drawable_tabicon_video
                    bottomTab.setCmd(cmd)
                    return bottomTab
                }

            }
            // A null result lets loadTabs skip ids that have no tab definition.
            return null
        }
    }
}
