/*
 * list stays null until set; readers must handle null.
 */
package com.welvilia.ixdatra.data.bean

/** Answer of ListFavorite for given ids: the followed dramas among them. */
class ListFavoriteBean {
    var list: ArrayList<VideoDataBean>? = null
}
