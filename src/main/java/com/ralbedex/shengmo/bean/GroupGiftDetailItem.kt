/*
 * One entry of a group gift detail list, read by Gson from keys such as uid, gift_name and
 * head_pic.
 */
package com.ralbedex.shengmo.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String defaulting to empty, num, state and type included.
 */
data class GroupGiftDetailItem(
    @SerializedName("uid")    val uid : String = "",
    @SerializedName("addtime") val addtime : String = "",
    @SerializedName("num") val num : String = "",
    @SerializedName("gettime") val gettime : String = "",//接受时间
    @SerializedName("nickname") val nickname : String = "",
    @SerializedName("head_pic") val headPic : String = "",
    @SerializedName("state") val state : String = "",
    @SerializedName("type") val type : String = "",
    @SerializedName("gift_name") val giftName : String = ""
)
