package com.ralbedex.shengmo.kt.bean

/**
 * Both sign fields must always be passed; adolescent_tips and rule_url fall back to empty.
 */
data class AttendanceStateBean(
    var signTimes: String,
    var signStatus: String,
    var adolescent_tips: String = "",
    var rule_url: String = "",
)
