/*
 * Holds a result's retcode, msg and data; component1 is retcode here, not data.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalResult<T>(
        val retcode: Int,
        val msg: String,
        val data: T
)
