/*
 * Describes one common word entry; id, uid and content all default to empty strings.
 */
package com.ralbedex.shengmo.kt.bean

data class CommonWordItem(
    val id: String = "",
    val uid: String = "",
    val content: String = ""
)
