/*
 * One goods record; gift_num and gift_beans are kept as strings, so callers must convert them.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftItemGoods(
    val gift_id: String,
    val gift_name: String,
    val gift_image: String,
    val gift_num: String,
    val gift_beans: String
)
