package com.ralbedex.shengmo.kt.util.livedata

/** Hears each tick of CallCountDownManager: the seconds left of the open call, "0" at its end. */
interface CallCountDataChangeListener {
    fun onChange(msg: String)
}
