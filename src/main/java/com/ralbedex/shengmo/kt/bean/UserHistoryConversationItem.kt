/*
 * Holds one conversation entry: uid, nickname, head_pic, message content and time.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryConversationItem(
    val uid: String,
    val nickname: String,
    val head_pic: String,
    val msg_content: String,
    val msg_time: String
)
