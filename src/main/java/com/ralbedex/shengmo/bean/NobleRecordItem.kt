/*
 * One record row with date, allbeans and name, each defaulting to an empty string.
 */
package com.ralbedex.shengmo.bean

data class NobleRecordItem(
    val date: String = "",
    val allbeans: String = "",
    val name: String = ""
)
