/*
 * Holds one user's uid, nickname, sex, head picture and role; role_url defaults to an empty string
 * when omitted.
 */
package com.ralbedex.shengmo.kt.bean

data class SimpleUserItem(
    val uid: String,
    val nickname: String,
    val sex: String,
    val head_pic: String,
    val role_type: String,
    val role_url: String = ""
)
