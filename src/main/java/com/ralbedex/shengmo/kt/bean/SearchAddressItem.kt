/*
 * Holds one address result; every field has a default, so any subset may be passed, and distance
 * and location are Strings.
 */
package com.ralbedex.shengmo.kt.bean

data class SearchAddressItem(
    val address: String = "",
    val distance: String = "",
    val name: String = "",
    val location: String = "",
    val id: String = "",
    val pname: String = "",
    val cityname: String = "",
    val adname: String = ""
)
