/*
 * Pairs a list of custom face entries with a message and a return code.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceBean(
    val data: List<CustomFaceData>,
    val msg: String,
    val retcode: Int
)
