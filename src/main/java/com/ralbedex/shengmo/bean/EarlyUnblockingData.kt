package com.ralbedex.shengmo.bean

/**
 * 我的提前解封信息
 */
data class EarlyUnblockingData(
    val content: String,
    val uid: String,
    val time: String,
    val along: String
)
