/*
 * One privilege tag; only tag_id is var, so it alone can be reassigned.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalPrivilegeItem(
    var tag_id: String,
    val tag_name: String,
    val tag_pic: String,
    val tag_desc: String
)
