package com.ralbedex.shengmo.kt.bean

/**
"data": {
"list": [
{
"record_id": "",
"uid": "",
"nickname": "",
"head_pic": "",
"sex": "",
"addtime": "",
"state": "",
"top_desc": "",
"top_photo": [
{
"id": "",
"photo": ""
}
]
}
]
}
 */
data class ExamineHighUserInfoBean(
        val retcode: Int,
        val msg: String,
        val data: ExamineHighUserInfoData
)
