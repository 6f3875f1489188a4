/*
 * Holds four string fields, with is_pop kept as a string rather than a Boolean.
 */
package com.ralbedex.shengmo.kt.bean

data class AuthPicTipBean(
    val is_pop: String,
    val title: String,
    val text: String,
    val tips: String
)
