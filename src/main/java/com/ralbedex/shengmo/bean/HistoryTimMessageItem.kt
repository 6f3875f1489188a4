/*
 * Holds one past message: sender and receiver user data, plus content, time text, type, video URL
 * and withdraw value as strings.
 */
package com.ralbedex.shengmo.bean

data class HistoryTimMessageItem(
    val id: String,
    val from_user_data: MessageUserData,
    val msg_content: String,
    val msg_time_str: String,
    val msg_type: String,
    val video_url: String,
    val is_withdraw: String,
    val to_user_data: MessageUserData
)
