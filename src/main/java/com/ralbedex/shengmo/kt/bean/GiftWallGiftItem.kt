/*
 * One entry of that gift list, with every field, is_get included, held as a string.
 */
package com.ralbedex.shengmo.kt.bean

data class GiftWallGiftItem(
    val gift_id: String,         // 礼物ID
    val gift_name: String,       // 礼物名称
    val gift_image: String,      // 礼物图片
    val is_get: String           // 是否获得
)
