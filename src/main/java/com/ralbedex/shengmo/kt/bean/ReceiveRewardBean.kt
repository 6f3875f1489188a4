/*
 * Wraps the list of ReceiveRewardItem entries carried as the data of ReceiveRewardData.
 */
package com.ralbedex.shengmo.kt.bean

data class ReceiveRewardBean(
    val list: List<ReceiveRewardItem>
)
