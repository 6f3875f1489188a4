package com.ralbedex.shengmo.eventbus

/**
 * 审核信息事件
 */
data class ExamineInfoEvent(val info: String)
