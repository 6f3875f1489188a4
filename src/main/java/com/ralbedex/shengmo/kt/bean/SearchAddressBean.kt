/*
 * Wraps a search address reply: an Int retcode, a message and one SearchAddressData.
 */
package com.ralbedex.shengmo.kt.bean

data class SearchAddressBean(
    val retcode: Int,
    val msg: String,
    val data: SearchAddressData
)
