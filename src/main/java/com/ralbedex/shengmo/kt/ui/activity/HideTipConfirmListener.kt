/*
 * Dialog confirm handler that asks the server to hide the current playback and, on success, marks
 * it hidden and tells the activity to refresh its info.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ToastUtil

class HideTipConfirmListener(private val activity: PlayBackVideoActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        HttpHelper.getInstance().hidePlayBack(activity.playBackId, activity.anchorId, "1", object : HttpCodeListener {

            override fun onSuccess(obj: String?) {
                ToastUtil.show(activity, "隐藏成功")
                // hide is set before notifyLiveInfoChange runs; on failure neither happens and
                // only the server message is shown.
                activity.hide = true
                activity.notifyLiveInfoChange()
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(activity, msg)
            }
        })
    }
}
