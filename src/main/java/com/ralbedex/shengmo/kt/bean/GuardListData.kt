/*
 * Holds one list of GuardDetailItem entries as a single data value.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardListData(val list: List<GuardDetailItem>)
