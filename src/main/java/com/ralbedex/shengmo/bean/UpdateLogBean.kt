/*
 * Wraps an UpdateLogData payload together with a message string and an integer retcode.
 */
package com.ralbedex.shengmo.bean

data class UpdateLogBean(
    val data: UpdateLogData,
    val msg: String,
    val retcode: Int
)
