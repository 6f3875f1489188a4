/*
 * Immutable record of an id, a time string and content, all defaulting to empty.
 */
package com.ralbedex.shengmo.bean

data class AvatarFrameRecordItem(
    val id: String = "",
    val addtime: String = "",
    val content: String = ""
)
