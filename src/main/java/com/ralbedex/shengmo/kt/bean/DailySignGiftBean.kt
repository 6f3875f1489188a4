/*
 * Wraps a response: the gift data plus a message and return code.
 */
package com.ralbedex.shengmo.kt.bean

data class DailySignGiftBean(
    val `data`: DailySignGiftData,
    val msg: String,
    val retcode: Int
)
