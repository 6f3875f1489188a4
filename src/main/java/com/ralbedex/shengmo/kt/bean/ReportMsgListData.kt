/*
 * Carries the report message items as a read-only list.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportMsgListData(
    val list: List<ReportMsgListItem>
)
