/*
 * Holds one joined topic decoded from JSON, with SerializedName mapping server keys to fields.
 */
package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * Counts and flags are kept as strings; the three unannotated var fields are matched by their own
 * names.
 */
data class UserJoinTopicItem(
        @SerializedName("is_admin")
        val isAdmin: String = "",
        @SerializedName("introduce")
        val introduce: String = "",
        @SerializedName("dynamicnum")
        val dynamicnum: String = "",
        @SerializedName("pic")
        val pic: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("tid")
        val tid: String = "",
        @SerializedName("partaketimes")
        val partaketimes: String = "",

        var is_follow_topic : String = "",


        var title_desc : String = "",
        var title_desc_switch: String
)
