/*
 * Pairs a retcode and msg with a RedBagConfigData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class RedBagConfigBean(
    val data: RedBagConfigData,
    val msg: String,
    val retcode: Int
)
