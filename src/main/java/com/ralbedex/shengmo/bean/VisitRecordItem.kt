/*
 * Pairs nums with v_date; nums is a String, so arithmetic needs explicit parsing.
 */
package com.ralbedex.shengmo.bean

data class VisitRecordItem(
    val nums: String,
    val v_date: String
)
