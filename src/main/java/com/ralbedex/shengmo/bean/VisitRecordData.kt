/*
 * Holds the list of VisitRecordItem entries carried inside a VisitRecordBean.
 */
package com.ralbedex.shengmo.bean

data class VisitRecordData(
    val list: List<VisitRecordItem>
)
