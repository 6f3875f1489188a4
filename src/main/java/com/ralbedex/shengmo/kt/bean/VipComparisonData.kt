/*
 * One titled comparison group, whose rows are held in the _child list.
 */
package com.ralbedex.shengmo.kt.bean

data class VipComparisonData(
    val id: String,
    val title: String,
    val _child:  MutableList<VipComparisonItem>
)
