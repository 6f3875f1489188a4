/*
 * Wraps SafeCardUseRecordData with a msg string and an integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class SafeCardUseRecordBean(
    val data: SafeCardUseRecordData,
    val msg: String,
    val retcode: Int,
)
