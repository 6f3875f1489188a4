package com.ralbedex.shengmo.eventbus

/**
 * The user list's filters as the filter screen saved them; an empty value filters nothing.
 */
data class SharedprefrenceEvent(
    val age: String,
    val sex: String,
    val sexual: String,
    val role: String,
    val monthly: String,
    val realname: String,
    val onlinestate: String,
    val culture: String,
    val upxzya: String
)
