/*
 * Carries the single reply_id string returned inside an edit-reply response payload.
 */
package com.ralbedex.shengmo.bean

data class EditReplyApplyData(
    val reply_id: String
)
