/*
 * Wraps the list of threshold refund items carried in a refund bean's data.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineThresholdRefundData(
    val list: List<ExamineThresholdRefundItem>
)
