/*
 * Wraps a GroupCardBean together with a numeric return code and message.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupCardData(
    val retcode: Int,
    val msg: String,
    val data: GroupCardBean
)
