/*
 * Describes one invite rank tab as a type string and a title.
 */
package com.ralbedex.shengmo.kt.bean

data class InviteRankTabItem(
    val type: String,
    val title: String
)
