/*
 * Describes one threshold refund entry with sender and receiver fields, all strings with empty
 * defaults except images.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineThresholdRefundItem(
    val id: String = "",
    val uid: String = "",
    val fuid: String = "",
    val type: String = "",
    val gift_name: String = "",  //礼物名称
    val gift_beans: String = "",  //需要的金额
    val sex: String = "",
    val fsex: String = "",
    val images: List<String>,
    val remark: String = "",
    val nickname: String = "",
    val fnickname: String = "",
    val addtime: String = "",
    val updatetime: String = "",
    var lock_status: String = ""
)
