/*
 * Groups two share titles with content, picture and URL strings, all required and non-null.
 */
package com.ralbedex.shengmo.kt.bean

data class ShareInfoItem(
    val share_title: String,
    val share_title2: String,
    val share_content: String,
    val share_pic: String,
    val share_url: String
)
