/*
 * Pairs a retcode and msg with a ReceiveRewardBean payload that holds the item list.
 */
package com.ralbedex.shengmo.kt.bean

data class ReceiveRewardData(
    val retcode: Int,
    val msg: String,
    val data: ReceiveRewardBean
)
