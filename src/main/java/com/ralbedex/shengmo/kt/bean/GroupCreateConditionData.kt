/*
 * Carries the mutable list of condition items that GroupCreateConditionBean exposes as its data.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupCreateConditionData(
    val list: MutableList<GroupCreateConditionItem>
)
