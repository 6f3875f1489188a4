/*
 * Wraps the gift list carried in the data field of GiftWallGiftBean.
 */
package com.ralbedex.shengmo.kt.bean

data class GiftWallGiftData(
    val list: List<GiftWallGiftItem>     // 礼物列表
)
