/*
 * Bundles a return code, a message and the payload holding the group list.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupInfoBean(
    val retcode: Int,
    val msg: String,
    val data: ExamineGroupInfoData
)
