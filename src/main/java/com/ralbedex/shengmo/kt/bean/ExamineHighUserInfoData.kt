/*
 * Wraps the list of entries carried under the response's data key.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineHighUserInfoData(
        val list: List<ExamineHighUserInfoItem>
)
