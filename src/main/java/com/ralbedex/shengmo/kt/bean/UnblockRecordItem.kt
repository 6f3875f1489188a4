/*
 * Holds one record as immutable String fields, where addtime, deblock_time and deblockingtime each
 * have a matching _str field.
 */
package com.ralbedex.shengmo.kt.bean

data class UnblockRecordItem(
        val addtime: String,
        val addtime_str: String,
        val blockingalong: String,
        val deblock_price: String,
        val deblock_time: String,
        val deblock_time_str: String,
        val deblockingtime: String,
        val deblockingtime_str: String,
        val id: String,
        val nickname: String,
        val sex: String,
        val type: String,
        val type_str: String,
        val uid: String
)
