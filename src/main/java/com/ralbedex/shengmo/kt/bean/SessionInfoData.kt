/*
 * Bundles a SessionInfoBean payload with a numeric retcode and a msg string, and none of the three
 * has a default.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionInfoData(
    val `data`: SessionInfoBean,
    val msg: String,
    val retcode: Int
)
