/*
 * Wraps a LiveConfigData payload with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveConfigBean(
    val data: LiveConfigData,
    val msg: String,
    val retcode: Int
)
