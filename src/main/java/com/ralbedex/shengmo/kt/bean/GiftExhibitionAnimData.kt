/*
 * Pairs a gift SVGA animation URL string with a head picture string.
 */
package com.ralbedex.shengmo.kt.bean

data class GiftExhibitionAnimData(
    val gift_svgaurl: String,
    val head_pic: String
)
