/*
 * Holds the SafeCardUseRecordItem list that is carried inside SafeCardUseRecordBean.
 */
package com.ralbedex.shengmo.kt.bean

data class SafeCardUseRecordData(
    val list: List<SafeCardUseRecordItem>,
)
