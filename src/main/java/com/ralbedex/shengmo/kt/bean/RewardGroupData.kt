/*
 * Pairs an integer retcode and a msg string with a RewardGroupBean payload held in data.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardGroupData(
    val retcode: Int,
    val msg: String,
    val data: RewardGroupBean
)
