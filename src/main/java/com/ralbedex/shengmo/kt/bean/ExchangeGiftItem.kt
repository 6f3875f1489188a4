/*
 * Immutable record of three strings: id, id_type and name, compared by value.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeGiftItem(
    val id: String,
    val id_type: String,
    val name: String
)
