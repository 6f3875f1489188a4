/*
 * Carries star times text, a rule URL and the dismantle gift items.
 */
package com.ralbedex.shengmo.kt.bean

data class BoxGiftData(

    val star_times: String,
    val rule_url: String,

    val list: MutableList<DismantleGiftItem>
)
