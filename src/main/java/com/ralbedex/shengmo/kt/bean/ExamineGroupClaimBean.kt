/*
 * Wraps a numeric status code, a message and the claim list payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupClaimBean(

        val retcode: Int, val msg: String,
        val data: ExamineGroupClaimData
)
