/*
 * Top-level response envelope that carries the payload in data alongside a message and a numeric
 * return code.
 */
package com.ralbedex.shengmo.kt.bean

data class VipComparisonDataBean(
    val data: VipComparisonBean,
    val msg: String,
    val retcode: Int
)
