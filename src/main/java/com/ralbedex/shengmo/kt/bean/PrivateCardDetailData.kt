/*
 * Holds the detail record carried in PrivateCardDetailBean.data as a data class, so equality,
 * hashing and copy cover every constructor property.
 */
package com.ralbedex.shengmo.kt.bean

/**
 * Only introduce and tips default to empty strings, so they may be omitted; introduce alone is var
 * and can be reassigned afterwards.
 */
data class PrivateCardDetailData(
    val addtime: String,
    val cardform1: List<SecretCardItem>,
    val cardform2: List<SecretCardItem>,
    val delete_time: String,
    val id: String,
    var introduce: String = "",
    val is_default: String,
    val is_reply_tpl: String,
    val status: String,
    val state: String,
    val title: String,
    val uid: String,
    val tips: String = "",
    val pic_state: String,
    val pic: List<String>,
    val hot_words: List<String>,
    val send_nums: String,
    val pic_state_private: Boolean,
    val state_private: Boolean,
    val play_url: String,
    val cover_url: String,
    val videoId: String,
    val card_see_str: String,
    val apply_count: String,
)
