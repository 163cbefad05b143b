/*
 * Default ad configuration: each entry has a type, a page type and a weighted list of ad ids with
 * sources; @Keep protects the classes from shrinking.
 */
package com.welvilia.ad

import androidx.annotation.Keep

@Keep
class AdDefaultConfigBean {

    var update: String = "20200222"
    var configs: MutableList<NewConfig>? = null


    @Keep
    class NewConfig {
        var type: String = "feed"
        var ids: MutableList<IdConfig>? = null
        var pgtype: String = ""
    }

    @Keep
    class IdConfig {

        var weight: Int = 0
        var adId: String = ""
        var adsrc: String = "jr"
    }

}
