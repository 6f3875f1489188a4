/*
 * Response wrapper carrying privilege data with a return code and message.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalPrivilegeBean(
    val data: NormalPrivilegeData,
    val msg: String,
    val retcode: Int
)
