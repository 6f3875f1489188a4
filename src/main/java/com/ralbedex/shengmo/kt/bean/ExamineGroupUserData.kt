/*
 * Holds the user entries carried inside the user response wrapper.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupUserData(

        val list: List<ExamineGroupUserItem>
)
