/*
 * Gson reads the JSON key "list" into the list of join-comment items.
 */
package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

data class UserJoinCommentBean(
    @SerializedName("list")
    val list: List<UserJoinCommentItem>
)
