/*
 * Holds one dynamic's author profile, text, payment fields, image lists and video URLs as a
 * mutable record that Java serialization can write and read.
 */
package com.ralbedex.shengmo.bean

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; number-like values
 * such as age stay strings.
 */
data class FastDynamicBean(
    var did: String = "",
    var uid: String = "",
    var head_pic: String = "",
    var nickname: String = "",
    var sex: String = "",
    var age: String = "",
    var role: String = "",
    var role_url: String = "",
    var role_frame: String = "",
    var onlineState: String = "",
    var content: String = "",
    var pay_dynamic: String = "",
    var pay_tip: String = "",
    var pic: ArrayList<String> = arrayListOf(),
    var sypic: ArrayList<String> = arrayListOf(),
    var play_url: String = "",
    var cover_url: String = "",
    var wealth_val: String = "",
    var charm_val: String = ""
) : Serializable
