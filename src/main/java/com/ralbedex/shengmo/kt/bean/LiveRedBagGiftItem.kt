/*
 * One entry whose child list holds its LiveRedBagGiftItemGoods; beans and nums are plain strings.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveRedBagGiftItem(
    val id: String,
    val name: String,
    val beans: String,
    val nums: String,
    val child: List<LiveRedBagGiftItemGoods>
)
