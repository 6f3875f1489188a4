/*
 * Carries a single chat_background string, which is empty unless a value is given.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionInfoBean(
    val chat_background: String = ""
)
