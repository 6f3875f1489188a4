/*
 * Wraps a NobleRecordData payload with a message string and an integer retcode.
 */
package com.ralbedex.shengmo.bean

data class NobleRecordBean(
    val data: NobleRecordData,
    val msg: String,
    val retcode: Int
)
