/*
 * Holds the dynamic count, whose total is kept as a String, not a number.
 */
package com.ralbedex.shengmo.kt.bean

data class SearchDynamicNumData(
    val total: String
)
