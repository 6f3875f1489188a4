package com.ralbedex.shengmo.eventbus

/**
 * 头像框点击事件
 */
data class AvatarFrameClickEvent(
   var type: Int)
