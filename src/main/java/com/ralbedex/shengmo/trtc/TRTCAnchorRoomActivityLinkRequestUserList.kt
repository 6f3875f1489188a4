package com.ralbedex.shengmo.trtc

import java.util.ArrayList

/**
 * Each read builds a new, empty list that is not shared with other reads.
 */
internal val TRTCAnchorRoomActivity.linkRequestUserList
    get() = ArrayList<String>()
