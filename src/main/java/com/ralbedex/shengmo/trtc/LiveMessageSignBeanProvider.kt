/*
 * Only the lambda is lazy; each call still builds a new LiveMessageSignBean.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMessageSignBean

private val liveMessageSignBeanProvider: () -> LiveMessageSignBean by lazy {
    { LiveMessageSignBean() }
}
