/*
 * Bundles an ExchangeGiftData payload with a msg string and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeGiftBean(
    val data: ExchangeGiftData,
    val msg: String,
    val retcode: Int
)
