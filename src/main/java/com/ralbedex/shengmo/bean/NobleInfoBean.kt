/*
 * Wraps a NobleInfoData payload with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class NobleInfoBean(
    val data: NobleInfoData,
    val msg: String,
    val retcode: Int
)
