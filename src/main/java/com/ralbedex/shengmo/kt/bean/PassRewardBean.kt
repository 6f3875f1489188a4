/*
 * Wraps a PassRewardData payload together with the usual msg and retcode fields.
 */
package com.ralbedex.shengmo.kt.bean

data class PassRewardBean(
        val data: PassRewardData,
        val msg: String,
        val retcode: Int
)
