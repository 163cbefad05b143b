/*
 * Holds the persisted count and latest time of main-screen popup shows, saved through MmkvCache.
 */
package ad.pop.bean

class AdPopBean {
    // 主界面弹窗展示记录
    var showMainPopTimes: Int = 0
    var showMainPopShowTime: Long = 0L

    override fun toString(): String {
        return "AdPopBean(showMainPopTimes=$showMainPopTimes, showMainPopShowTime=$showMainPopShowTime)"
    }
}
