/*
 * Wraps DisintegrateGiftData together with a msg string and an integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class DisintegrateResBean(
    val data: DisintegrateGiftData,
    val msg: String,
    val retcode: Int
)
