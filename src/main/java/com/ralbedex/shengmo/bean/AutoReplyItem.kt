package com.ralbedex.shengmo.bean

/**
 * 关键词自动回复列表项
 */
data class AutoReplyItem(
    var reply_id: String,
    val reply_type: String,
    var reply_status: String,
    var reply_content: String,
    var reply_pic: String,
    var reply_keywords: List<String>,
    val add_time: String,
    val update_time: String,
    var reply_card_id: String,
    var reply_card_title: String = ""  // 名片标题
)
