package com.ralbedex.shengmo.kt.bean

/**
 * Every field defaults to "", so an item builds with no arguments; sign_num stays a String.
 */
data class DailySignRecordItem(
    val id: String = "",            //签到ID
    val uid: String = "",           //用户ID
    val sign_num: String = "",      //签到天数
    val sign_text: String = "",     //签到文案
    val addtime: String = "",       //签到时间
    val date: String = ""           //签到日期
)
