package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * My话题 data item
 */
data class UserJoinCommentItem (
        @SerializedName("duid")
        val duid: String = "",
        @SerializedName("is_hidden_admin")
        val isHiddenAdmin: String = "",
        @SerializedName("head_pic")
        val headPic: String = "",
        @SerializedName("sypic")
        val sypic: String = "",
        @SerializedName("cmid")
        val cmid: String = "",
        @SerializedName("pic")
        val pic: String = "",
        @SerializedName("content")
        var content: String = "",
        @SerializedName("coverUrl")
        val coverUrl: String = "",
        @SerializedName("is_admin")
        val isAdmin: String = "",
        @SerializedName("uid")
        val uid: String = "",
        @SerializedName("otheruid")
        val otheruid: String = "",
        @SerializedName("is_hand")
        val isHand: String = "",
        @SerializedName("addtime")
        val addtime: String = "",
        @SerializedName("nickname")
        val nickname: String = "",
        @SerializedName("reportstate")
        val reportstate: Int = 0,
        @SerializedName("ccontent")
        var ccontent: String = "",
        @SerializedName("did")
        val did: String = "",
        @SerializedName("othernickname")
        val othernickname: String = "",
        val sex: String = ""
)
