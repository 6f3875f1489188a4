/*
 * Immutable data class pairing an integer code and message with an ExamineDynamicData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineDynamicBean(
        val retcode: Int,
        val msg: String,
        val data: ExamineDynamicData
)
