package com.ralbedex.shengmo.trtc

import java.util.ArrayList
import java.util.WeakHashMap

/**
 * Each activity keeps one list, shared by all reads on that activity.
 */
private val inviteLinkUserLists = WeakHashMap<TRTCAnchorRoomActivity, ArrayList<String>>()

internal val TRTCAnchorRoomActivity.inviteLinkUserList
    get() = inviteLinkUserLists.getOrPut(this) { ArrayList<String>() }
