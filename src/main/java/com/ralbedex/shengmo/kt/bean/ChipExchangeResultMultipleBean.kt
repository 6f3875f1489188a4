/*
 * Wraps ChipExchangeResultMultipleData with a msg and an integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class ChipExchangeResultMultipleBean(
        val data: ChipExchangeResultMultipleData,
        val msg: String,
        val retcode: Int
)
