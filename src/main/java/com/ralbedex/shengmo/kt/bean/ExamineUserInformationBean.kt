/*
 * Holds one status code, a message and a user information data payload together as an immutable
 * value.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineUserInformationBean(
    val retcode: Int,
    val msg: String,
    val data: ExamineUserInformationData
)
