/*
 * Holds one user's profile values as a Kotlin data class, each stored as a String, with generated
 * equality, hashing and copy over every field.
 */
package com.ralbedex.shengmo.kt.bean

data class PhotoUserListItem(
    val uid: String,
    val nickname: String,
    val head_pic: String,
    val sex: String,
    val addtime: String,
    val role_url: String,
    val role_frame: String,
    val age: String,
    val role: String,
    val tall: String,
    val weight: String,
    val introduce: String,
    val charm_val: String,
    val charm_val_switch: String,
    val wealth_val: String,
    val wealth_val_switch: String,
    val onlinestate: String,
    val anchor_room_id: String,
    val anchor_is_live: String,
    var state:String,
    var id: String
)
