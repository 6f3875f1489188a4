/*
 * Pairs a SafeCardData payload with a msg string and an integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class SafeCardDataBean(
    val data: SafeCardData,
    val msg: String,
    val retcode: Int,
)
