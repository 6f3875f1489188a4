package com.ralbedex.shengmo.kt.util.livedata

/**
 * Hears the live-examine countdown: msg is the seconds left of the room being watched.
 */
interface LiveExamineCountDataChangeListener {
    fun onChange(msg: String)
}
