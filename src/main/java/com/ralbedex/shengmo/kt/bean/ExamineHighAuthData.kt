/*
 * Holds the mutable list of high-auth review items carried in that response.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineHighAuthData(val list : MutableList<ExamineHighAuthItem>)
