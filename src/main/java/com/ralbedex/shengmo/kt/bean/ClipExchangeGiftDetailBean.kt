/*
 * Pairs ClipExchangeGiftDetailData with a msg and an integer retcode, none defaulted.
 */
package com.ralbedex.shengmo.kt.bean

data class ClipExchangeGiftDetailBean(
    val `data`: ClipExchangeGiftDetailData,
    val msg: String,
    val retcode: Int
)
