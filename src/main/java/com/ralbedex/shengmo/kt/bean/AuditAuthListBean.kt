/*
 * Response envelope pairing a return code and message with the audit list payload.
 */
package com.ralbedex.shengmo.kt.bean

data class AuditAuthListBean(
    val retcode: Int,
    val msg: String,
    val data: AuditAuthListData
)
