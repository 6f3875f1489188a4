/*
 * Wraps a response's return code, message and ReportCateData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportCateBean(
    val retcode: Int,
    val msg: String,
    val data: ReportCateData
)
