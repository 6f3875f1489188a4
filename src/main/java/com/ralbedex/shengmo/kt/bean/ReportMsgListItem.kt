/*
 * Immutable record of one report entry, with reporter and reported-user fields and a nested list
 * of ReportUserData records.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportMsgListItem(

    val uid: String,
    val rpid: String,
    val report: String,
    val state: String,
    val images:String,
    val otheruid:String,
    val nickname:String,
    val othername:String,
    val other_head_pic:String,
    val report_user_data:List<ReportUserData>,
    val addtime: String
)
