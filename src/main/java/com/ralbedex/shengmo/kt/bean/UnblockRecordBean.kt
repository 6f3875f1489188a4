/*
 * Holds a list of UnblockRecordItem entries alongside the retcode and msg values.
 */
package com.ralbedex.shengmo.kt.bean

data class UnblockRecordBean(
    val data: List<UnblockRecordItem>,
    val msg: String,
    val retcode: Int
)
