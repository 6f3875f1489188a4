/*
 * Holds one item under review; only the img list and isReject flag can change after construction.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineHighAuthItem (
    val top_id: String,
    val uid: String,
    val sex: String,
    val nickname: String,
    val head_pic: String,
    val audit_id: String,
    val audit_type: String,
    val add_time: String,
    var img: List<String>,
    var isReject: Boolean,
    val text: String
)
