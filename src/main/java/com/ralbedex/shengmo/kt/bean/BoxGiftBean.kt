/*
 * Wraps box gift data together with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class BoxGiftBean(
    val data: BoxGiftData, val msg: String, val retcode: Int
)
