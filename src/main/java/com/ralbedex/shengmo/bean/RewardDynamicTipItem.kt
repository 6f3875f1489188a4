/*
 * Holds one tip string, the only field reached through RewardDynamicTipBean's data property.
 */
package com.ralbedex.shengmo.bean

data class RewardDynamicTipItem(
    val tip: String
)
