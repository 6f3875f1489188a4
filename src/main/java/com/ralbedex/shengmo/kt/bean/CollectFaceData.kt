/*
 * Describes one collected face entry as five non-null strings, none with a default.
 */
package com.ralbedex.shengmo.kt.bean

data class CollectFaceData(
    val gif_desc: String,
    val gif_id: String,
    val gif_name: String,
    val gif_pic: String,
    val gif_url: String
)
