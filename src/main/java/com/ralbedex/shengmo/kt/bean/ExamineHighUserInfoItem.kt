/*
 * One list entry, where every text field defaults to empty when absent.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineHighUserInfoItem(
        val record_id: String = "",
        val uid: String = "",
        var nickname: String = "",
        val head_pic: String = "",
        val sex: String = "",
        val addtime: String = "",
        var state: String = "",
        val top_desc: String = "",
        var top_photo: MutableList<ExamineHighUserPhotoItem>
)
