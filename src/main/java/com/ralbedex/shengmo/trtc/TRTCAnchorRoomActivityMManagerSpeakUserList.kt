package com.ralbedex.shengmo.trtc

import java.util.ArrayList
import java.util.WeakHashMap

private val managerSpeakUserLists = WeakHashMap<TRTCAnchorRoomActivity, ArrayList<String>>()

/**
 * Each activity keeps one list, shared by all reads on that activity.
 */
internal val TRTCAnchorRoomActivity.mManagerSpeakUserList
    get() = managerSpeakUserLists.getOrPut(this) { ArrayList<String>() }
