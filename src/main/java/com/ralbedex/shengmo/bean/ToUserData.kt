/*
 * Immutable holder of three strings; being a data class, it gets value equality and copy.
 */
package com.ralbedex.shengmo.bean

data class ToUserData(
    val head_pic: String,
    val nickname: String,
    val uid: String
)
