/*
 * Holds a list of AutoReplyItem entries alongside a reply_tips string.
 */
package com.ralbedex.shengmo.bean

data class AutoReplyData(
        val list: List<AutoReplyItem>,
        val reply_tips: String
)
