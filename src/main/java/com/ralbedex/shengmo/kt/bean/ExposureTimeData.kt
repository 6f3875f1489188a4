/*
 * Holds two strings, hours_str and times_str; as a data class it compares and copies by value.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureTimeData(val hours_str: String, val times_str: String)
