/*
 * Immutable record of fourteen strings; as a data class, its equality, hashCode and copy cover
 * every field.
 */
package com.ralbedex.shengmo.kt.bean

data class AdminSafeCardItem(
    val addtime: String,
    val fhead_pic: String,
    val fnickname: String,
    val fsex: String,
    val fuid: String,
    val head_pic: String,
    val id: String,
    val nickname: String,
    val remark: String,
    val reply_type: String,
    val sex: String,
    val status: String,
    val uid: String,
    val updatetime: String
)
