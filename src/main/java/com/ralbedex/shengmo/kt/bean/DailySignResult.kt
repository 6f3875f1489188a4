package com.ralbedex.shengmo.kt.bean

/**
 * 单条签到返的内容
 *
 * @param text 签到语录
 * @param images 签到配图
 */
data class DailySignResult(
    var text: String,
    var images: String
)
