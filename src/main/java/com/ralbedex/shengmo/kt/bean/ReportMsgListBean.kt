/*
 * Wraps a response with a return code, a message and one non-null payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportMsgListBean(
    val retcode: Int,
    val msg: String,
    val data: ReportMsgListData
)
