package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.CommentData

/**
 * 动态评论
 */
data class NewDynamicCommentData (
    val total: String,
    val per_page: String,
    val current_page: String,
    val last_page: String,
    val list: List<CommentData.DataBean>
)
