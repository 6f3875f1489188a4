/*
 * Seven read-only strings, carried as the data field of SendDynamicResultBean.
 */
package com.ralbedex.shengmo.kt.bean

data class SendDynamicResultData(
    val did: String,
    val is_show_tip: String,
    val exposure_tip: String,
    val nickname: String,
    val head_pic: String,
    val content: String,
    val pic: String,
)
