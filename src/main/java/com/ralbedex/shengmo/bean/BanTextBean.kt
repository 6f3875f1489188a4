/*
 * Wraps a list of BanTextData entries with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class BanTextBean(
    val data: List<BanTextData>,
    val msg: String,
    val retcode: Int
)
