/*
 * Response envelope pairing retcode and msg with an ExamineNumInfoData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineNumInfoBean(
        val retcode: Int,
        val msg: String,
        val data: ExamineNumInfoData
)
