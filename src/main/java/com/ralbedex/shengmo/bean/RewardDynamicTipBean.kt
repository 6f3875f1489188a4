/*
 * Wraps a single RewardDynamicTipItem with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class RewardDynamicTipBean(
    val data: RewardDynamicTipItem,
    val msg: String,
    val retcode: Int
)
