/*
 * Holds one video's fields, which default to empty strings or zero. STATUS_FINISH (1) and
 * STATUS_UNFINISHED (2) are the two serial states.
 */
package com.welvilia.ixdatra.data.bean

class VideoItemBean {
    var id : String = ""
    var title : String = ""
    var pic : String = ""
    var desc : String = ""
    var type : String = ""
    var make_number : Int = 0
    /**
     * 总集数
     */
    var total_number : Int = 0
    var platform : Int = 0
    var is_end : Int = 0
    var video_id : Long = 0
    /**
     * This defaults to 0 here, while DramaLockRecord defaults its start lock to Int.MAX_VALUE.
     */
    var unlock_start_number : Int = 0
    var every_unlock_number : Int = 0

    companion object {
        const val STATUS_FINISH = 1
        const val STATUS_UNFINISHED = 2
    }
}
