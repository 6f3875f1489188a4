/*
 * Wraps a LiveRedBagGiftRecordData payload together with a message string and an integer return
 * code.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftRecordBean(
    val `data`: LiveRedBagGiftRecordData,
    val msg: String,
    val retcode: Int
)
