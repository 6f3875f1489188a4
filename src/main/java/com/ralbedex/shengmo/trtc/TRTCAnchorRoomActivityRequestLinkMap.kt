package com.ralbedex.shengmo.trtc

import java.util.HashMap

/**
 * Each read builds a new, empty map that is not shared with other reads.
 */
internal val TRTCAnchorRoomActivity.requestLinkMap
    get() = HashMap<String, String>()
