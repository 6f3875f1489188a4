/*
 * Holds image and video counts as strings; the two group counts default to "0" when omitted.
 */
package com.ralbedex.shengmo.kt.bean

data class HistoryMessageNumData(val img_num:String,
                                 val video_num:String,
                                 val group_img_num: String = "0",
                                 val group_video_num: String = "0")
