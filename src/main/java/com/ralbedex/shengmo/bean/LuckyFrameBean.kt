/*
 * Wraps one LuckyFrameData payload with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class LuckyFrameBean(
    val data: LuckyFrameData,
    val msg: String,
    val retcode: Int
)
