/*
 * Carries the total fee as text, which is an empty string when the constructor omits it.
 */
package com.ralbedex.shengmo.kt.bean

data class TotalCostData(
    val total_fee: String = ""
)
