/*
 * Holds one string field, prize_suipian_times, which callers may omit when constructing.
 */
package com.ralbedex.shengmo.kt.bean

data class ExchangeResData(
    val prize_suipian_times: String = ""
)
