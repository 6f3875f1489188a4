/*
 * Wraps gift wall detail data together with a message and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class GiftWallDetailBean(
    val data: GiftWallDetailData,
    val msg: String,
    val retcode: Int
)
