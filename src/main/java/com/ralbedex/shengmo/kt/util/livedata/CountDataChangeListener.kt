package com.ralbedex.shengmo.kt.util.livedata

/** Hears each tick of CountDownManager as its text. */
interface CountDataChangeListener {
    fun onChange(msg: String)
}
