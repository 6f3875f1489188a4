/*
 * Response wrapper pairing AutoReplyData with a message and return code.
 */
package com.ralbedex.shengmo.bean

data class AutoReplyBean(
        val data: AutoReplyData,
        val msg: String,
        val retcode: Int
)
