/*
 * Wraps a ShareInfoItem payload with a retcode and a msg, and all three must be supplied.
 */
package com.ralbedex.shengmo.kt.bean

data class ShareInfoBean(
    val retcode: Int,
    val msg: String,
    val data: ShareInfoItem
)
