package com.ralbedex.shengmo.eventbus

/**
 * 自定义表情修改事件
 */
data class CustomFaceChangeEvent(val changeType: String)
