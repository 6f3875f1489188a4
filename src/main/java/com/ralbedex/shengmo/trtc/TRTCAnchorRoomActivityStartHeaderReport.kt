/*
 * Each read creates a new TimerTask, and every run of it sends an anchor heartbeat report through
 * HttpHelper.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpHelper

import java.util.TimerTask

val TRTCAnchorRoomActivity.startHeaderReport
    get() =
        object : TimerTask() {
            override fun run() {
                HttpHelper.getInstance().reportAnchorHeartBeat()
            }

        }
