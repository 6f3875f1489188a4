/*
 * Holds one history chat message: sender fields, msg_type, content, time, plus both users' data.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryChatItem(
    val uid: String,
    val nickname: String,
    val head_pic: String,
    val msg_type: String,
    val msg_content: String,
    val msg_time: String,
    val from_user_data: ChatUserData,
    val to_user_data: ChatUserData
)
