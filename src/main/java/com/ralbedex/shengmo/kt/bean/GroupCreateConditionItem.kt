/*
 * Describes one condition by type, text and path; every field has a default, so it can be built
 * without arguments.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupCreateConditionItem(
    val type: Int = 0,
    val text: String = "",
    val path: String = ""
)
