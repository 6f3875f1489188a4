package com.ralbedex.shengmo.trtc

import java.util.ArrayList
import java.util.WeakHashMap

private val linkRequestUserLists = WeakHashMap<TRTCAnchorRoomActivity, ArrayList<String>>()

/**
 * Each activity keeps one list, shared by all reads on that activity.
 */
internal val TRTCAnchorRoomActivity.linkRequestUserList
    get() = linkRequestUserLists.getOrPut(this) { ArrayList<String>() }
