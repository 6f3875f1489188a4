/*
 * Wraps a RecordRankData payload with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class RecordRankBean(
    val data: RecordRankData,
    val msg: String,
    val retcode: Int
)
