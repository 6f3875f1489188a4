/*
 * Wraps one appeal-review response: a return code, a message and the payload holding the item
 * list.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineAppealBean(val retcode : Int,
                             val msg : String,
                             val data : ExamineAppealData)
