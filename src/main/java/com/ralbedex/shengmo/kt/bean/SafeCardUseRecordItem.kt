/*
 * Holds one safe card use record, with every field, time and status included, kept as a String.
 */
package com.ralbedex.shengmo.kt.bean

data class SafeCardUseRecordItem(
    val addtime: String,
    val fnickname: String,
    val fsex: String,
    val fuid: String,
    val head_pic: String,
    val remark: String,
    val reply_type: String,
    val status: String
)
