/*
 * Holds nothing but the list of LiveRedBagGiftRecordItem rows, with no extra fields.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftRecordData(
    val list: List<LiveRedBagGiftRecordItem>
)
