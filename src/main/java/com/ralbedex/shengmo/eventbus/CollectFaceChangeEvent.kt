package com.ralbedex.shengmo.eventbus

/**
 * 收藏表情修改事件
 */
data class CollectFaceChangeEvent(val changeType: String)
