/*
 * Immutable tid and title pair whose toString prints both property values.
 */
package com.ralbedex.shengmo.kt.bean

data class AtTopicEventBean(val tid: String, val title: String)
