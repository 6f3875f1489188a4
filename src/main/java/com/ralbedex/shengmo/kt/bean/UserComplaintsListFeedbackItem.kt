/*
 * Holds a single text content string for one feedback entry.
 */
package com.ralbedex.shengmo.kt.bean

data class UserComplaintsListFeedbackItem(
    val content: String
)
