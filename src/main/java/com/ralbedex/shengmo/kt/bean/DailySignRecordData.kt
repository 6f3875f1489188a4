/*
 * Holds the sign-in record items that DailySignRecordBean carries as its data.
 */
package com.ralbedex.shengmo.kt.bean

data class DailySignRecordData(
    val list: List<DailySignRecordItem>
)
