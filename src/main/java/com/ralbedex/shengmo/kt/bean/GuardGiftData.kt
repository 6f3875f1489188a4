/*
 * Groups guard_times and rule_url with a list of DismantleGiftItem entries.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardGiftData(
    val guard_times: String,
    val rule_url: String,
    val list: List<DismantleGiftItem>
) {
}
