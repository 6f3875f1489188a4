/*
 * Pairs a fixed name with a count kept as text, which stays mutable.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineItem(
    val name: String,
    var num: String
)
