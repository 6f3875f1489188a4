/*
 * A singleton that passes each heartbeat string from the live float window straight to the HTTP
 * heartbeat report call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout

object HeartBeatReporter : FloatWindowLayout.OnHeartBeatReport {
    override fun reportHeart(s: String?) {
        HttpHelper.getInstance().reportHeartBeat(s)
    }

}
