/*
 * Created on first access; every later access returns the same UnFlowLiveData instance.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData

private val liveCoverProvider by lazy { UnFlowLiveData<String>() }
