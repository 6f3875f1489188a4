/*
 * One record entry: a non-null string id paired with a non-null name.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardRecordItem(val id: String,
                           val name: String
)
