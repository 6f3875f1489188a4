package com.ralbedex.shengmo.kt.bean

/**
 * 实名审核用户 信息
 */
data class ExamineUserInformationItem(
    val uid: String,
    val sex: String,
    var  nickname: String,
    val head_pic: String,
    val introduce: String,
    val is_business: String,//is_business    0或1，为1标识会员    infostatus    未实名0，已实名1
    val infostatus: String,//is_business    0或1，为1标识会员    infostatus    未实名0，已实名1
    val last_login_time: String,
    var photo: MutableList<String>,
    val photo_lock: String, //1 相册被锁隐
    val media: String, //1 从未拍照的视频或者从相册选取的视频
    val charge_time: String,
    val is_mark: String,
    val infostatusouttimes: String,
    val role_type: String,
    val role_url: String,
    val role_frame: String,
    val cover: String,
    val playurl: String,
    val live_title: String = "",
    val live_poster: String = "",
)
