/*
 * Holds a gift_suipian_times string, empty by default, and a list of DisintegrateGiftItem entries.
 */
package com.ralbedex.shengmo.kt.bean

data class DisintegrateGiftData(
    val gift_suipian_times: String = "",
    val list: List<DisintegrateGiftItem>
)
