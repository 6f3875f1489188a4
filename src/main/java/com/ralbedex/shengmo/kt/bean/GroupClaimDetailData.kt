/*
 * Pairs a GroupClaimDetailBean with a numeric return code and message.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupClaimDetailData(
    val retcode: Int,
    val msg: String,
    val data: GroupClaimDetailBean
)
