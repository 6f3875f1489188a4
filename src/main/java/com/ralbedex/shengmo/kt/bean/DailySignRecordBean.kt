/*
 * Wraps the sign-in record data with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class DailySignRecordBean(
    val data: DailySignRecordData,
    val msg: String,
    val retcode: Int
)
