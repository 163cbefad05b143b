/*
 * Plain holders of a drama and its tags; the counts default to 0 and platform to 1 until set.
 */
package com.welvilia.ixdatra.data.bean

/**
 * One drama of a server list (home feed, category, rank, favourites). id is the server's own id,
 * video_id the drama id the player SDK knows; platform 1 is the DP SDK, 2 Kuaishou.
 */
class VideoDataBean {
    var id: String? = null
    var video_id: String? = null
    var title: String? = null
    var pic: String? = null
    var desc: String? = null
    var platform: Int = 1
    /** 1-完结 */
    var is_end: Int = 0
    var total_number: Int = 0
    var make_number: Int = 0
    var unlock_start_number: Int = 0
    var every_unlock_number: Int = 0
    /**
     * Null until set, not an empty list.
     */
    var type: ArrayList<VideoTypeBean>? = null
}

/** A tag of a drama: its text and a colour string such as "#FF6F41". */
class VideoTypeBean {
    var title: String? = null
    /**
     * Starts as an empty string rather than null.
     */
    var color: String = ""
}
