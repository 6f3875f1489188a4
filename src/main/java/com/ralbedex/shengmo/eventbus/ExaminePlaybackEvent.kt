package com.ralbedex.shengmo.eventbus

/**
 * 审核回放事件
 */
data class ExaminePlaybackEvent(val id: String)
