package com.ralbedex.shengmo.trtc

import java.util.HashMap
import java.util.WeakHashMap

private val managerMuteMaps = WeakHashMap<TRTCAnchorRoomActivity, HashMap<String, Boolean>>()

/**
 * Each activity keeps one map, shared by all reads on that activity.
 */
internal val TRTCAnchorRoomActivity.managerMuteMap
    get() = managerMuteMaps.getOrPut(this) { HashMap<String, Boolean>() }
