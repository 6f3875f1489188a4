package com.ralbedex.shengmo.kt.ui.activity

import android.view.View
import cn.jzvd.Jzvd
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd

class PlayBackMenuListener(private val activity: PlayBackVideoActivity) : MyJzvdStd.OnMenuListener {

    override fun doMenuShow() {
        activity.groupPlayBack.visibility = View.VISIBLE
    }

    /**
     * The visibility change is posted to the UI thread, so this callback may come from another
     * thread.
     */
    override fun doMenuDismiss() {
        activity.runOnUiThread {
            activity.groupPlayBack.visibility = View.GONE
            LogUtil.d("on Menu dimiss")
        }
    }

    override fun doUIChanged() {
        LogUtil.d("on Menu changed" + activity.jzvd.state)
        // the player's error state (8 in the jzvd the app was written on, STATE_ERROR in the one
        // served): restart playback with a growing delay, at most about ten times
        if (activity.jzvd.state == Jzvd.STATE_ERROR && activity.typeTime <= 10) {
            // typeTime rises only once the restart has run; e.g. typeTime 2 waits 1000 ms,
            // typeTime 10 waits 5000 ms.
            activity.ivTitleBack.postDelayed({
                activity.jzvd.startVideo()
                activity.typeTime++
            }, 500 * activity.typeTime)
        }
    }
}
