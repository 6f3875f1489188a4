/*
 * Holds one item's text fields, each defaulting to empty, plus a required goods list.
 */
package com.ralbedex.shengmo.bean

data class LuckyFrameItem(
    val id: String ="",
    val use_tips: String = "",
    val use_type: String = "",
    val use_desc:String = "",
    val url: String = "",
    val title: String = "",
    val beans_list: List<LuckyFrameGoodsItem>
)
