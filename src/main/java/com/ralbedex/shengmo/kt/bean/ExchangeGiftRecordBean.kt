/*
 * Bundles an ExchangeGiftRecordData payload with a msg string and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeGiftRecordBean(
    val data: ExchangeGiftRecordData,
    val msg: String,
    val retcode: Int
)
