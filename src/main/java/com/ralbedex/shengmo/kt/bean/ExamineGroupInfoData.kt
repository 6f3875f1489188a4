/*
 * Wraps the list of group items carried in the payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupInfoData(
    val list: List<ExamineGroupInfoItem>
)
