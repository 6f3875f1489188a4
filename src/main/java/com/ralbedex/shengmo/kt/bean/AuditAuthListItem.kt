package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * 审核认证列表项
 */
data class AuditAuthListItem(
    @SerializedName("audit_type")
    val auditType: String,
    @SerializedName("audit_name")
    val auditName: String,
    @SerializedName("audit_pic")
    val auditPic: String
)
