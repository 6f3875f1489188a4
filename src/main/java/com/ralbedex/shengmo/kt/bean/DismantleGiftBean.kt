/*
 * Wraps DismantleGiftData together with a msg string and an integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class DismantleGiftBean(
    val data: DismantleGiftData,
    val msg: String,
    val retcode: Int
)
