/*
 * Holds one entry's integer id together with its title and content strings.
 */
package com.ralbedex.shengmo.bean

data class BanTextData(
    val content: String,
    val id: Int,
    val title: String
)
