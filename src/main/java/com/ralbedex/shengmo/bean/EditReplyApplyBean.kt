/*
 * Wraps an edit-reply response: its data payload, a message and a numeric return code.
 */
package com.ralbedex.shengmo.bean

data class EditReplyApplyBean(val data: EditReplyApplyData, val msg: String, val retcode: Int)
