/*
 * Holds three integer flags, a tips string and a url.
 */
package com.ralbedex.shengmo.bean

data class AppUpdateConfigData(
        val is_qzgx: Int,
        val is_tc: Int,
        val is_ycgx: Int,
        val tc_tips: String,
        val url: String
)
