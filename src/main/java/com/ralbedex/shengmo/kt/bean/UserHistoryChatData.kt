/*
 * Carries the same UserHistoryChatItem list alongside an Int retcode and a msg String.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryChatData(
    val retcode: Int,
    val msg: String,
    val data: List<UserHistoryChatItem>
)
