/*
 * One type choice: a title string tied to an integer type code.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardTypeItem(val title: String,
                         val type:Int
)
