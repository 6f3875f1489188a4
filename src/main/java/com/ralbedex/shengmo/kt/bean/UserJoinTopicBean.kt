package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * MY话题 data
 */
data class UserJoinTopicBean (
        @SerializedName("list")
        val list: List<UserJoinTopicItem>,
        val list_all: List<UserJoinTopicItem>,
        var type_introduce : String = ""
)
