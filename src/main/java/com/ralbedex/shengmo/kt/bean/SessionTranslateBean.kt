/*
 * Keeps a list of SessionTranslateItem entries, which is empty when none is supplied at
 * construction.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionTranslateBean(
    val list: List<SessionTranslateItem> = emptyList()
)
