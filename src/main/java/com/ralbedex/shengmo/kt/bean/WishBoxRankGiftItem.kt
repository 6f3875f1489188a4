/*
 * Gift entry of a rank row; every field is a string defaulting empty.
 */
package com.ralbedex.shengmo.kt.bean

data class WishBoxRankGiftItem(
    val obj_id2: String = "",
    val gift_name: String = "",
    val gift_image: String = "",
    val all_num: String = ""
)
