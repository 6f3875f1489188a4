/*
 * Five read-only strings forming one element of SessionBgBean's list.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionBgItem(
    val id: String,
    val title: String,
    val url: String,
    val tips: String,
    val status: String
)
