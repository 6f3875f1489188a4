/*
 * Wraps a LiveRedBagGiftData payload together with a message string and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftBean(
    val `data`: LiveRedBagGiftData,
    val msg: String,
    val retcode: Int
)
