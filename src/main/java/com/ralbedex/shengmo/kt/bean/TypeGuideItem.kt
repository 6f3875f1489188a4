/*
 * Holds one guide entry's type, title, content title, content and text, all kept as strings.
 */
package com.ralbedex.shengmo.kt.bean

data class TypeGuideItem(
    val type: String,
    val title: String,
    val contTitle: String,
    val content: String,
    val text: String
)
