/*
 * Function object that returns a new, empty LiveWatchMarkBean on each call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchMarkBean

object LiveWatchMarkBeanProvider : () -> LiveWatchMarkBean {

    override fun invoke(): LiveWatchMarkBean = LiveWatchMarkBean()
}
