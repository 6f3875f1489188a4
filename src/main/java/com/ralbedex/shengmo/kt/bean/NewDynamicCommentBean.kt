package com.ralbedex.shengmo.kt.bean

/**
 * 动态评论bean
 */
data class NewDynamicCommentBean(
    val retcode: Int,
    val msg: String,
    val data: NewDynamicCommentData
)
