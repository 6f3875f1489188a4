package com.ralbedex.shengmo.eventbus

/**
 * 帖子@好友事件
 * 发送留言传递@好友ID 和@好友名称
 */
data class AtCommentEvent(val atIds: String, val atNames: String)
