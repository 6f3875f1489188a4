/*
 * Pairs a GroupCreateConditionData payload with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupCreateConditionBean(
    val data: GroupCreateConditionData,
    val msg: String,
    val retcode: Int,
)
