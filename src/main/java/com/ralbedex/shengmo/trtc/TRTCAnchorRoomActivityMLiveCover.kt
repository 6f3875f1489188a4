package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import java.util.WeakHashMap

private val liveCovers = WeakHashMap<TRTCAnchorRoomActivity, UnFlowLiveData<String>>()

/**
 * Each activity holds one UnFlowLiveData instance, shared across reads.
 */
internal val TRTCAnchorRoomActivity.mLiveCover
    get() = liveCovers.getOrPut(this) { UnFlowLiveData<String>() }
