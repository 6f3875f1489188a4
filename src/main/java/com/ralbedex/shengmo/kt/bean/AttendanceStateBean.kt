package com.ralbedex.shengmo.kt.bean

/**
 * Both sign fields must always be passed; only adolescent_tips falls back to empty.
 */
data class AttendanceStateBean(
    var signTimes: String,
    var signStatus: String,
    var adolescent_tips: String = "",
)
