package com.ralbedex.shengmo.kt.bean

/**
 * 认证类型
 */
data class AuditTypeItem(
    val audit_type: String,
    val audit_name: String,
    val audit_desc: String
)
