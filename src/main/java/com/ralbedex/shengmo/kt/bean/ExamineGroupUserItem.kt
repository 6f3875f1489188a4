/*
 * Describes one user entry as strings that all default to empty.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupUserItem(

        val uid: String = "",
        val gid: String = "",
        val nickname: String = "",
        val head_pic: String = "",
        val addtime: String = "",
        val reason: String = "",
        var state: String = ""
)
