/*
 * Two-string value; copy can replace tid or title, leaving the other unchanged.
 */
package com.ralbedex.shengmo.kt.bean

data class AtLivePlaybackEventBean(val tid: String, val title: String)
