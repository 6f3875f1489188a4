package com.ralbedex.shengmo.kt.bean

/**
 * 直播配置
 */

data class LiveConfigData(
    val room_gift: String,//房间内的礼物连接
    val ticket_tips: String,
    val room_type_1: String,
    val room_type_2: String,
    val room_type_3: String,
    val room_type_4: String,
    val live_rule_url: String,//直播间规则
    val room_share_tips: String, // 直播间分享提示语
    val room_pwd_tips: String // 直播间密码提示语
)
