/*
 * Carries the state_data string list nested inside ReportCateBean's data.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportCateData(
    val state_data: List<String>
)
