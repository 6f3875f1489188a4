/*
 * Holds one status code, a message and a threshold refund data payload together as an immutable
 * value.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineThresholdRefundBean(
    val retcode: Int,
    val msg: String,
    val data: ExamineThresholdRefundData
)
