/*
 * Models a group gift detail response whose datas list holds GroupGiftDetailItem records.
 */
package com.ralbedex.shengmo.bean

import com.google.gson.annotations.SerializedName

/**
 * Only datas lacks a default; text and content have no SerializedName, so Gson matches them by
 * their own field names.
 */
data class GroupGiftDetailBean (
    @SerializedName("datas")     val datas : List<GroupGiftDetailItem>,
    @SerializedName("num")       val num : String = "",
    @SerializedName("back")      val back : Int = 0,
    @SerializedName("status")    val status : String = "",

    @SerializedName("nickname")  val nickname : String = "",
    @SerializedName("head_pic")  val headPic : String = "",
    var text  : String = "",
    var content : String = ""
)
