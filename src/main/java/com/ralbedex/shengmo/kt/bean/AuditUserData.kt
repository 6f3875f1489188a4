/*
 * Pairs a list of HomeNewListData entries with four audit text fields that default to empty
 * strings.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.HomeNewListData

data class AuditUserData(
    val list: List<HomeNewListData.DataBean>,
    val type_introduce: String = "",
    val audit_pic: String = "",
    val audit_name:String = "",
    val audit_btn_text: String = ""
)
