/*
 * Immutable data class pairing an ExamineDynamicNumData payload with a message and integer code.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineDynamicNumBean(
        val data: ExamineDynamicNumData,
        val msg: String,
        val retcode: Int
)
