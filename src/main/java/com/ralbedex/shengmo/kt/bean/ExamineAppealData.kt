/*
 * Holds the mutable list of appeal items carried in an appeal-review response.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineAppealData(val list : MutableList<ExamineAppealItem>)
