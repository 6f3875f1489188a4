/*
 * Describes one emoticon of a custom face set, linked to it by type_id.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceDetailItem(
    val emoticon_id: String,
    val emoticon_name: String,
    val emoticon_pic: String,
    val emoticon_url: String,
    val type_id: String
)
