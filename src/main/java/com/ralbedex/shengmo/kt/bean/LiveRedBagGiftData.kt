/*
 * Pairs a rule_url string with the list of LiveRedBagGiftItem entries it carries.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftData(
    val rule_url: String,
    val list: List<LiveRedBagGiftItem>
)
