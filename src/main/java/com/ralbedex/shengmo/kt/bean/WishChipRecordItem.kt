/*
 * One record: text plus a formatted add-time string, both required.
 */
package com.ralbedex.shengmo.kt.bean

data class WishChipRecordItem(
    val text: String,
    val addtime_format: String
)
