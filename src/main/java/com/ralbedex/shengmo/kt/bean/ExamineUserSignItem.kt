package com.ralbedex.shengmo.kt.bean

/**
 * 实名审核用户 个性签名 照片
 */
data class ExamineUserSignItem(
    val uid: String,
    val head_pic: String,
    val nickname: String,
    val add_time: String,
    val content: String
)
