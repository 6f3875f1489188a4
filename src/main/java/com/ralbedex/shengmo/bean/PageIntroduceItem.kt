/*
 * One entry in which only introduce and status are var, so only they can be reassigned.
 */
package com.ralbedex.shengmo.bean

data class PageIntroduceItem(
    val id: String,
    val type: String,
    val title: String,
    var introduce: String,
    var status: String
)
