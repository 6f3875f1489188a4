package com.ralbedex.shengmo.kt.bean

/*
    审核管理 各项数量
 */
data class ExamineNumInfoData(
    val dynamic_num: String = "",
    val user_num: String = "",
    val report_num: String = "",
    val head_pic_num: String = "",
    val photo_num: String = "",
    val nickname_num: String = "",
    val introduce_num: String = "",
    val media_num: String = "",
    val identity_num: String = "",
    val video_num: String = "",
    val identity_real_num: String = "",
    val group_card_num : String = "",
    val dynamic_com_num : String = "",
    val live_record_num: String = "",
    val claim_group_num: String = "",
    val mk_refund_num: String = "",
    val live_poster_num: String = "",
    val live_title_num: String = "",
    val unreply_times: String = "",
    val top_num: String = ""
)
