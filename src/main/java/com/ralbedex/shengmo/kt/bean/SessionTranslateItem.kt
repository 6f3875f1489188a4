/*
 * Pairs a content string with a code string, and both default to empty.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionTranslateItem(
    val content: String = "",
    val code: String = ""
)
