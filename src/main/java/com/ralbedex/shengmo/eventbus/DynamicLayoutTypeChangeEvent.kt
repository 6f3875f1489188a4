package com.ralbedex.shengmo.eventbus

/**
 * 消息通知，动态切换
 */
data class DynamicLayoutTypeChangeEvent(var layoutType : String = "1")
