/*
 * Holds three rule strings and two times values, all Strings, nested inside SafeCardDataBean.
 */
package com.ralbedex.shengmo.kt.bean

data class SafeCardData(
    val rule1: String,
    val rule2: String,
    val rule3: String,
    val safecard_times: String,
    val unreply_times: String,
)
