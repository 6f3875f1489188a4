package com.ralbedex.shengmo.trtc

import java.util.ArrayList
import java.util.WeakHashMap

private val linkUserLists = WeakHashMap<TRTCAnchorRoomActivity, ArrayList<String>>()

/**
 * Each activity keeps one list, shared by every read on that activity.
 */
internal val TRTCAnchorRoomActivity.mLinkUserList
    get() = linkUserLists.getOrPut(this) { ArrayList<String>() }
