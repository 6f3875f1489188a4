/*
 * Runnable that points the activity's player at a URL from a shared reference, preloads and starts
 * it, then records that video's pt_id.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.PlayBackInfoBean
import com.ralbedex.shengmo.utils.jzplayer.JZMediaIjk
import kotlin.jvm.internal.Ref

class PlayUrlRunnable(private val videoList: List<PlayBackInfoBean.DataBean.VideoListBean>,
                      private val activity: PlayBackVideoActivity,
                      private val playUrl: Ref.ObjectRef<*>,
                      private val index: Int) : Runnable {

    override fun run() {
        // element is read at run time and must hold a String, or the cast throws.
        activity.jzvd.setUp(playUrl.element as String, "", 0, JZMediaIjk::class.java)
        activity.jzvd.startPreloading()
        activity.jzvd.startVideoAfterPreloading()
        activity.mCurrentPid = videoList[index].pt_id
    }
}
