/*
 * Payload of AuditAuthListBean: a tips string plus the audit items, both required.
 */
package com.ralbedex.shengmo.kt.bean

data class AuditAuthListData(
    val tips: String,
    val list: List<AuditAuthListItem>
)
