/*
 * Holds one guard entry for a user as string fields; dy_status, customize_title, role, sex, age
 * and charm_val are var, so they can change after construction.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardDetailItem(
    val uid: String,
    val nickname: String,
    val head_pic: String,
    val title: String,
    val guard_state: String,
    val overtime: String,
    val score: String,
    var dy_status: String,
    val role_url: String,
    val role_frame: String,
    val type: String,
    var customize_title: String,
    var role: String,
    var sex: String,
    var age: String,
    var charm_val: String,
    val wealth_val: String,
    val guard_day_str: String
) {
}
