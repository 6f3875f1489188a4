/*
 * Holds one price option for an avatar frame: beans, day, beans_str and day_str, all kept as
 * strings.
 */
package com.ralbedex.shengmo.bean

data class AvatarFramePriceData(
    val beans: String,
    val day: String,
    val beans_str: String,
    val day_str: String
)
