/*
 * Pairs a retcode and msg with the history conversation list payload.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryConversationData(
    val retcode: Int,
    val msg: String,
    val data: UserHistoryConversationBean
)
