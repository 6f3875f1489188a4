/*
 * Pairs a retcode and msg with the join-comment list payload.
 */
package com.ralbedex.shengmo.kt.bean

data class UserJoinCommentData(
    val data: UserJoinCommentBean,
    val msg: String,
    val retcode: Int
)
