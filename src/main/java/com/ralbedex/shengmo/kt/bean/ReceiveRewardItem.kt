/*
 * Holds one reward entry's uid, nickname, addtime, source_type_str, gift and beans, all as
 * strings; only source_type_str and gift can be reassigned.
 */
package com.ralbedex.shengmo.kt.bean

data class ReceiveRewardItem(
    val uid: String,
    val nickname: String,
    val addtime: String,
    var source_type_str: String,
    var gift: String,
    val beans: String
)
