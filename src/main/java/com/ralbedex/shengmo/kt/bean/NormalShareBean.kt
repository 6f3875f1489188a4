/*
 * Share content; omitting the defaulted type and id needs named arguments for the rest.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalShareBean(
        val type: Int = 0,
        val id: String = "",
        val title: String,
        val info: String,
        val content: String,
        val linkUrl: String,
        val imgUrl: String
)
