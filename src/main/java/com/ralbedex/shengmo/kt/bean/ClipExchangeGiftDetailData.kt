/*
 * Pairs a title, empty by default, with a list of gift detail items that must always be supplied.
 */
package com.ralbedex.shengmo.kt.bean

data class ClipExchangeGiftDetailData(
    val title: String = "",
    val list: List<ClipExchangeGiftDetailItem>
)
