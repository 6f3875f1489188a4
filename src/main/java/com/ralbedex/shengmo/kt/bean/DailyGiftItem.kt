/*
 * Holds one gift entry read by Gson; sign_num and tips use their own names as JSON keys.
 */
package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

data class DailyGiftItem(
    @SerializedName("gift_no")
    val giftNo: Int = 0,
    @SerializedName("gift_image")
    val giftImage: String = "",
    @SerializedName("gift_str")
    val giftStr: String = "",
    @SerializedName("gift_name")
    val giftName: String = "",
    val sign_num: String = "",
    var tips: String = ""
)
