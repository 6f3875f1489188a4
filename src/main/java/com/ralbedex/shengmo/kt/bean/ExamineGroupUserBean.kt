/*
 * Wraps a numeric status code, a message and the user list payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupUserBean(

        val retcode: Int, val msg: String,
        val data: ExamineGroupUserData
)
