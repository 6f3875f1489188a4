/*
 * Describes one claim entry as strings that all default to empty, so it can be built with no
 * arguments.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupClaimItem(

        val uid: String = "",
        val gid: String = "",
        var nickname: String = "",
        val groupname: String = "",
        val group_pic: String = "",
        val claim_count: String = "",
        val head_pic: String = "",
        val addtime: String = "",
        val new_claim_time: String = ""
)
