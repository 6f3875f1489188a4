/*
 * Bundles an ExchangeResData payload with a msg string and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeResBean(
    val data: ExchangeResData,
    val msg: String,
    val retcode: Int
)
