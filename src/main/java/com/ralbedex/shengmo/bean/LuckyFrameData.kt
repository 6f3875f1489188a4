/*
 * Pairs one LuckyFrameItem with a wallet value, which is kept as a string.
 */
package com.ralbedex.shengmo.bean

data class LuckyFrameData(
    val frame_data: LuckyFrameItem,
    val wallet: String
)
