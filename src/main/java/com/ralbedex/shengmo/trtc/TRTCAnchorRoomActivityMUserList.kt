package com.ralbedex.shengmo.trtc

import java.util.ArrayList
import java.util.WeakHashMap

private val userLists = WeakHashMap<TRTCAnchorRoomActivity, ArrayList<String>>()

/**
 * Each activity keeps one list, shared by all reads on that activity.
 */
internal val TRTCAnchorRoomActivity.mUserList: ArrayList<String>
    get() = synchronized(userLists) { userLists.getOrPut(this) { ArrayList() } }
