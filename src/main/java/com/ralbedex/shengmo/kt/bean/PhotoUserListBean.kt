/*
 * Wraps a mutable list of PhotoUserListItem entries in one data class.
 */
package com.ralbedex.shengmo.kt.bean

data class PhotoUserListBean(
    val list: MutableList<PhotoUserListItem>
)
