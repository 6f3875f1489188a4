/*
 * Wraps a SendDynamicResultData payload together with a message and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class SendDynamicResultBean(
    val data: SendDynamicResultData,
    val msg: String,
    val retcode: Int
)
