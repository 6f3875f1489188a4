/*
 * Holds gift_suipian_times, rule_url and a DismantleGiftItem list, and none of them has a default.
 */
package com.ralbedex.shengmo.kt.bean

data class DismantleGiftData(
    val gift_suipian_times: String,
    val rule_url: String,
    val list: List<DismantleGiftItem>
)
