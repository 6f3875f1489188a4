/*
 * Handles the reply to a join approval request. Both outcomes toast the server message when
 * present, and success also finishes the group detail activity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener

class AgreeJoinGroupListener(val activity: GroupDetailActivity):HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        msg?.let { showToast(it) }
        // The finish is posted to llGroupInfo's message queue to run 200 ms later on the UI
        // thread, through AgreeJoinFinishRunnable.
        activity.llGroupInfo.postDelayed(AgreeJoinFinishRunnable(this),200)
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.let { showToast(it) }
    }

}
