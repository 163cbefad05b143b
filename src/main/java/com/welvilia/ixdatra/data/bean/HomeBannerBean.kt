/*
 * Both fields stay null until set, so readers must check them.
 */
package com.welvilia.ixdatra.data.bean

/** A home banner: its picture and the drama it opens. */
class HomeBannerBean {
    var pic: String? = null
    var video: VideoDataBean? = null
}
