/*
 * Holds the list of NobleRecordItem rows, with no default value.
 */
package com.ralbedex.shengmo.bean

data class NobleRecordData(
    val list: List<NobleRecordItem>
)
