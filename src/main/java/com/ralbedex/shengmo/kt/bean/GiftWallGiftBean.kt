package com.ralbedex.shengmo.kt.bean

/**
 * 礼物列表实体类
 */
data class GiftWallGiftBean(
    val data: GiftWallGiftData,
    val msg: String,
    val retcode: Int
)
