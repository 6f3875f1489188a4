package com.ralbedex.shengmo.kt.bean

/**
 * 直播悬浮窗 参数
 */

data class LiveFloatViewChangeRoomEvent(
    var roomId: String
)
