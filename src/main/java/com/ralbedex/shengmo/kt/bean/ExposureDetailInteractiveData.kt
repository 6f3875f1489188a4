/*
 * Carries five non-null strings; only watch_num has a default, so callers may omit it.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailInteractiveData(
    val comnum: String,
    val fans_num: String,
    val laudnum: String,
    val visitNum: String,
    val watch_num: String = ""
)
