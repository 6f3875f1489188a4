package com.ralbedex.shengmo.eventbus

/**
 * 头像框设置事件
 */
data class AvatarFrameSetEvent(
    var frameUrl: String
)
