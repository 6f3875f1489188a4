/*
 * Response envelope of record data, a message and an integer code, none defaulted.
 */
package com.ralbedex.shengmo.kt.bean

data class WishChipRecordBean(
    val data: WishChipRecordData,
    val msg: String,
    val retcode: Int
)
