/*
 * Wraps a VisitRecordData payload together with a message string and an integer retcode.
 */
package com.ralbedex.shengmo.bean

data class VisitRecordBean(
    val data: VisitRecordData,
    val msg: String,
    val retcode: Int
)
