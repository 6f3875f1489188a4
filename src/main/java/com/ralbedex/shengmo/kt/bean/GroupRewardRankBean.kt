/*
 * Pairs a GroupRewardRankData payload with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupRewardRankBean(
    val data: GroupRewardRankData,
    val msg: String,
    val retcode: Int,
)
