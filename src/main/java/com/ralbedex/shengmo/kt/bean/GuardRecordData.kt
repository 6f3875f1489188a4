/*
 * Holds the GuardRecordItem list nested inside a GuardRecordBean's data field.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardRecordData(val list: List<GuardRecordItem>
)
