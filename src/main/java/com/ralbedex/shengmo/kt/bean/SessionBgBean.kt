/*
 * Pairs a select_id string with a list of SessionBgItem entries.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionBgBean(
    val select_id: String,
    val list: List<SessionBgItem>
)
