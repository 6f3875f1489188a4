/*
 * Holds a list of RewardGroupItem entries, plus a text that may be left out at construction.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardGroupBean(
    val list: List<RewardGroupItem>,
    val text: String = ""
)
