/*
 * Holds only the list of audit types, nested in AuditTypeData's data field.
 */
package com.ralbedex.shengmo.kt.bean

data class AuditTypeBean(
    val list: List<AuditTypeItem>
)
