/*
 * Response envelope pairing a return code and message with an AuditUserData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class AuditUserBean(
    val retcode: Int,
    val msg: String,
    val data: AuditUserData
)
