/*
 * Holds the playback video list carried in ExaminePlaybackBean's data field.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.LiveLogBean

data class ExaminePlaybackData(
    val list: List<LiveLogBean.DataBean>
)
