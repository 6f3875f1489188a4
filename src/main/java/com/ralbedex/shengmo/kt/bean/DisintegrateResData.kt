/*
 * Holds only gift_suipian_times as a string, which is empty by default.
 */
package com.ralbedex.shengmo.kt.bean

data class DisintegrateResData(
    val gift_suipian_times: String = ""
)
