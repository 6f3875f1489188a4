package com.ralbedex.shengmo.kt.bean

/**
 * 礼物墙详情用户数据
 */
data class GiftWallDetailUserData(
    val uid: String,         // 用户id
    val nickname: String,    // 昵称
    val head_pic: String,    // 头像
    val text: String         // 文本
)
