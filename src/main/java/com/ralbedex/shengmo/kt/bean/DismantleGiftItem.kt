/*
 * Describes one entry by id, an integer num and obj_ strings, with every field empty or zero by
 * default.
 */
package com.ralbedex.shengmo.kt.bean

data class DismantleGiftItem(
    val id: String = "",
    val num: Int = 0,
    val obj_id: String = "",
    val obj_type: String = "",
    val obj_name: String = "",
    val obj_beans: String = "",
    val obj_pic: String = ""
)
