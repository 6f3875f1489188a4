/*
 * Holds three string fields, with is_show kept as a string rather than a Boolean.
 */
package com.ralbedex.shengmo.kt.bean

data class AuthOpenStateData(val is_show: String, val auth_type: String, val show_text: String)
