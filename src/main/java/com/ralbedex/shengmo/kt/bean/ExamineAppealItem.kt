/*
 * Holds one appeal entry: its text, pictures and the poster's nickname, avatar and sex.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineAppealItem(
    val id: String,
    val uid: String,
    val content: String,
    val pic: String,
    val addtime: String,
    val pic_arr: List<String>,
    val nickname: String,
    val head_pic: String,
    val sex: String,
    var status: String = "",
    var blockreason: String = "",
    var check_status: String = ""
)
