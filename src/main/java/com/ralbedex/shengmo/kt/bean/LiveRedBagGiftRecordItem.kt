/*
 * One record row of three strings; addtime is stored as text, not a parsed time.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftRecordItem(
    val orderid: String,
    val content: String,
    val addtime: String
)
