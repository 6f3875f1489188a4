package com.ralbedex.shengmo.timlive.helper

import android.app.Activity
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * Requests the live room cards make on their own views.
 */
object LiveHttpRequest {

    /**
     * Follows the anchor, or unfollows one already followed (followState 1 mutual, 2 followed by
     * this user), and shows the new state on the card's follow button.
     */
    @JvmStatic
    fun followAnchor(tvFollow: TextView, activity: Activity, uid: String, followState: Int) {
        val follow = followState != 1 && followState != 2
        HttpHelper.getInstance().followAnchor(uid, follow, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                if (activity.isFinishing) return
                tvFollow.text = activity.getString(if (follow) R.string.live_followed else R.string.follow)
                tvFollow.isSelected = follow
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }
}
