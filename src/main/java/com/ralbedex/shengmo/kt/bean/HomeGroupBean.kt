/*
 * Wraps a list of groups with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class HomeGroupBean(
    val data: HomeGroupData,
    val msg: String,
    val retcode: Int
)
