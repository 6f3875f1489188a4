/*
 * Holds a chat user's id, nickname, head picture and sex, all as strings.
 */
package com.ralbedex.shengmo.kt.bean

data class ChatUserData(
	val uid: String,
	val nickname: String,
	val head_pic: String,
	val sex: String
)
