/*
 * Pairs a return code and message with the InviteRankTabBean tab list.
 */
package com.ralbedex.shengmo.kt.bean

data class InviteRankTabData(
    val retcode: Int,
    val msg: String,
    val data: InviteRankTabBean
)
