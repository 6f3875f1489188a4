/*
 * Carries three strings: text, text_html and user_super_time, where the time is kept as a String.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureStartTimeData(val text: String, val text_html: String, val user_super_time: String)
