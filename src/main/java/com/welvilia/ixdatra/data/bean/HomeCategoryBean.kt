/*
 * All three fields are nullable text left null until set.
 */
package com.welvilia.ixdatra.data.bean

/** A home category entry; code "rank" opens the rank list, any other the category list. */
class HomeCategoryBean {
    var title: String? = null
    var pic: String? = null
    var code: String? = null
}
