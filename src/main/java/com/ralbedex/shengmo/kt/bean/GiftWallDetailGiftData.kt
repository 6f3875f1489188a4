package com.ralbedex.shengmo.kt.bean

/**
 * 礼物墙详情礼物项
 */
data class GiftWallDetailGiftData(
    val gift_id: String,           // 礼物ID
    val gift_name: String,         // 礼物名称
    val gift_image: String,        // 礼物图片
    val tips: String,              // 提示
    val rule_url: String,          // 规则URL
    val send_status: String,       // 送出/收到状态
    val send_type: String          // 送出类型
)
