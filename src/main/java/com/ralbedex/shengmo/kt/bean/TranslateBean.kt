/*
 * Wraps a TranslateData payload, whose targetText holds the result, with a message and a return
 * code.
 */
package com.ralbedex.shengmo.kt.bean

data class TranslateBean(
    val data: TranslateData,
    val msg: String,
    val retcode: Int
)
