/*
 * Pairs a PrivateCardDetailData payload with a message string and integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class PrivateCardDetailBean(
    val data: PrivateCardDetailData,
    val msg: String,
    val retcode: Int
)
