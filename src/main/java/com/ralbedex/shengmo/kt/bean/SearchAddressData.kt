/*
 * Holds search address results; count and infocode have defaults, but pois must always be passed.
 */
package com.ralbedex.shengmo.kt.bean

data class SearchAddressData(
    val count: String = "",
    val infocode: String = "",
    val pois: List<SearchAddressItem>
)
