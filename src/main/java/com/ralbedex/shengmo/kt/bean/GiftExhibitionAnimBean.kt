package com.ralbedex.shengmo.kt.bean

/**
 *
 * 展示礼物动画
 */
data class GiftExhibitionAnimBean(
    val data: GiftExhibitionAnimData,
    val msg: String,
    val retcode: Int
)
