/*
 * Data class of string fields for one entry, with the picture list among them.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupCardItem(val id: String,
                                val uid: String,
                                val introduce: String,
                                var pic: List<String>,
                                val nickname: String,
                                val head_pic: String,
                                val gid: String,
                                val groupname: String,
                                var group_pic: String)
