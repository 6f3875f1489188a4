/*
 * Describes one benefit tied to a level; any text field not supplied defaults to an empty string.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveLevelBenefitsItem(
    val level: Int,
    val title: String,
    val desc: String = "",
    val icon: String = "",
    val state: String = "",
    val type: String = "",
    val type_id: String = ""//获取权益对应的ID
)
