/*
 * Wraps a RewardNumBean payload with an integer retcode and a msg string.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardNumData(
    val retcode: Int,
    val msg: String,
    val data: RewardNumBean,
)
