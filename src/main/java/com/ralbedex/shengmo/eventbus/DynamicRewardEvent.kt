package com.ralbedex.shengmo.eventbus

/**
 * The reward count of the dynamic at position changed.
 */
data class DynamicRewardEvent(val position: Int, val rewardcount: Int)
