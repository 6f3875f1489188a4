package com.ralbedex.shengmo.trtc

import java.util.HashMap
import java.util.WeakHashMap

private val requestLinkMaps = WeakHashMap<TRTCAnchorRoomActivity, HashMap<String, String>>()

/**
 * Each activity keeps one map that is shared by all of its reads.
 */
internal val TRTCAnchorRoomActivity.requestLinkMap
    get() = requestLinkMaps.getOrPut(this) { HashMap<String, String>() }
