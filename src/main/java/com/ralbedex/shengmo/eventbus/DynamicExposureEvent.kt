package com.ralbedex.shengmo.eventbus

/**
 * 帖子曝光事件
 */
data class DynamicExposureEvent(var did: String)
