package com.ralbedex.shengmo.kt.bean

/**
 * Wraps a ShowInviteCodeBean payload alongside a retcode and a msg, all of them required.
 */
data class ShowInviteCodeData(
    val retcode: Int,
    val msg: String,
    val data: ShowInviteCodeBean
)
