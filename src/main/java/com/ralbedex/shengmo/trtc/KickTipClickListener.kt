/*
 * On confirm, asks the server to kick the given user off the mic of the activity's anchor. The
 * optional callback runs only on success; a failure shows the server message.
 */
package com.ralbedex.shengmo.trtc

import android.content.DialogInterface
import com.ralbedex.shengmo.kt.listener.SimpleCallback
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

private class KickTipClickListener(
    private val activity: TRTCAudienceRoomActivity,
    private val uid: String,
    private val callback: SimpleCallback?
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The dialog is dismissed before the request, so it closes even if the kick fails.
        di.dismiss()
        HttpHelper.getInstance()
            .kickMicUser(activity.mAnchorId, uid, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    callback?.doSuc()
                }

                override fun onFail(code: Int, msg: String) {
                    showToast(msg)
                }
            })
    }

}
