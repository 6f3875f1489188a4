/*
 * Holds day, beans and star values, each beside a matching _str field; all six fields are strings.
 */
package com.ralbedex.shengmo.bean

data class LuckyFrameGoodsItem(
    val day_str: String,
    val beans: String,
    val star_str: String,
    val day: String,
    val beans_str: String,
    val star: String
)
