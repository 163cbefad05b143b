package i.t.g.tabs

import androidx.fragment.app.Fragment

/**
 * 子Tab
 */
abstract class BaseTab {
    /**
     * 底部Tab的下标位置
     */
    var position = 0
    /**
     * Tab名称
     */
    var title: String? = ""

    /**
     * 创建Tab的Fragment
     */
    abstract fun createFragment(): Fragment
}
