package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData

/**
 * Each read creates a separate, empty UnFlowLiveData instance.
 */
internal val TRTCAnchorRoomActivity.mLiveCover
    get() = UnFlowLiveData<String>()
