/*
 * Dialog confirm handler that asks the server to delete the activity's current playback and shows
 * the outcome as a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ToastUtil

class DelTipConfirmListener(private val activity: PlayBackVideoActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // playBackId and anchorId are read when the button is pressed, not when the listener is
        // built; success only shows a toast, with no local refresh.
        HttpHelper.getInstance().delPlayBack(activity.playBackId, activity.anchorId, object : HttpCodeListener {

            override fun onSuccess(obj: String?) {
                ToastUtil.show(activity, "删除成功")
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(activity, msg)
            }
        })
    }
}
