/*
 * Groups two separate lists of user entries with a single gift data object.
 */
package com.ralbedex.shengmo.kt.bean

data class GiftWallDetailData(
    val user_data1: List<GiftWallDetailUserData>,
    val user_data2: List<GiftWallDetailUserData>,
    val gift_data: GiftWallDetailGiftData
)
