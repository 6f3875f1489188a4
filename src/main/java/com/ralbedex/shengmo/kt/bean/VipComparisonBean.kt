/*
 * Wraps the list of comparison groups that sits under the response's data object.
 */
package com.ralbedex.shengmo.kt.bean

data class VipComparisonBean(
    val list: MutableList<VipComparisonData>
)
