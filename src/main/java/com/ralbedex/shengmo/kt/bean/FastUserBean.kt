/*
 * Carries a user's profile summary as mutable string fields, including fields named for age,
 * wealth and charm, all stored as text.
 */
package com.ralbedex.shengmo.kt.bean

import java.io.Serializable

/**
 * Every field defaults to an empty string, so a no-argument instance can be created; Serializable
 * allows Java serialization.
 */
data class FastUserBean(
        var uid: String = "",
        var nickname: String = "",
        var head_pic: String = "",
        var role_url: String = "",
        var role_frame: String = "",
        var onlinestate: String = "",
        var sex: String = "",
        var age: String = "",
        var role: String = "",
        var wealth_val: String = "",
        var charm_val:String = "",
        var realname:String = "",
        var realids:String = "",
        var video_auth_status:String = "") : Serializable
