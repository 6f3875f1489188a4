/*
 * Every field has a default; an unset range runs from 0 to Int.MAX_VALUE.
 */
package com.ralbedex.shengmo.bean

data class NobleInfoItem(
    val id: String = "",
    val name: String = "",
    val min: Int = 0,
    val max: Int = Int.MAX_VALUE,
    val pic: String = "",
    val tips: String = ""
)
