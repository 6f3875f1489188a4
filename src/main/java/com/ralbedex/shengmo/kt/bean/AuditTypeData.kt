/*
 * Outer envelope for audit types; here the Data class wraps the Bean, unlike AuditAuthListBean.
 */
package com.ralbedex.shengmo.kt.bean

data class AuditTypeData(
    val retcode: Int,
    val msg: String,
    val data: AuditTypeBean
)
