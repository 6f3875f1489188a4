package com.ralbedex.shengmo.kt.bean

/*
    直播管理--视频列表  数据bean
 */
data class ExaminePlaybackBean(
    val data: ExaminePlaybackData,
    val msg: String,
    val retcode: Int
)
