/*
 * One rank row holding user profile strings, an all_beans total and nested gift entries; every
 * field defaults empty.
 */
package com.ralbedex.shengmo.kt.bean

data class WishBoxRankItem(
    val uid: String = "",
    val nickname: String = "",
    val head_pic: String = "",
    val all_beans: String = "",
    val sex: String = "",
    val age: String = "",
    val role: String = "",
    val role_url: String = "",
    val role_frame: String = "",
    val gift_data: List<WishBoxRankGiftItem> = emptyList()
)
