/*
 * Holds one group's name, picture and introduction; every field except gid can change.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupInfoItem(
    val gid: String,   //社群ID
    var groupname: String,
    var group_pic: String,
    var introduce: String,
    var status: String = "",
    var edittime: String = ""
)
