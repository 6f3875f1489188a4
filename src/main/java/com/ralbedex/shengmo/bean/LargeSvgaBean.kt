/*
 * Pairs a mutable list of gift entries with a message and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class LargeSvgaBean(
    val data: MutableList<LargeSvgaDataBean>,
    val msg: String,
    val retcode: Int
)
