/*
 * Holds a group card's introduction text, picture list and nickname.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupCardBean(
    val introduce: String,
    val pic: List<String>,
    val nickname: String
)
