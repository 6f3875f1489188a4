/*
 * Wraps the list of user information items carried in a user information bean's data.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineUserInformationData(
    val list: List<ExamineUserInformationItem>
)
