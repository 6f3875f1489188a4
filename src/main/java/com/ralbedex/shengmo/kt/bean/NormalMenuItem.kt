/*
 * A menu entry pairing display text with an integer type that defaults to 0.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalMenuItem(
    val type: Int = 0,
    val content: String
)
