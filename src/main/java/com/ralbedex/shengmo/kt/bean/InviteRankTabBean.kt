/*
 * Holds a mutable list of invite rank tabs, each pairing a type with a title.
 */
package com.ralbedex.shengmo.kt.bean

data class InviteRankTabBean(
    val list: MutableList<InviteRankTabItem>
)
