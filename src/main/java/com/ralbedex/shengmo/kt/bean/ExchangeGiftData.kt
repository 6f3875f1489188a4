/*
 * Pairs a list of ExchangeGiftItem entries with tips text, optional when constructing.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeGiftData(
    val list: List<ExchangeGiftItem>,
    val tips: String = ""
)
