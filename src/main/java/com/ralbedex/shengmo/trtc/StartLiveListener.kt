/*
 * Handles the server reply when an anchor starts a live broadcast. On success it parses the JSON
 * into BeginToShowBean, copies the recording flag, room id and watermark settings onto the
 * TRTCAnchorRoomActivity, starts its countdown, and saves the live log id and stream name to
 * preferences. On failure it opens an auth dialog, a recharge prompt or a toast, depending on the
 * error code.
 */
package com.ralbedex.shengmo.trtc

import android.content.Intent
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.BeginToShowBean
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 开启直播的回调监听
 */
class StartLiveListener(val activity: TRTCAnchorRoomActivity) : HttpCodeListener{
    override fun onSuccess(data: String?) {
        val beginToShowBean = GsonUtil.GsonToBean(data, BeginToShowBean::class.java)
        beginToShowBean?.let {
            // If parsing gives null or the reply has no data object, the activity is left
            // unchanged.
            it.data?.let { data->
                if ("1" == data.is_app_record) {
                    activity.mNeedRecordLive = true
                } else {
                    activity.mNeedRecordLive = false
                }
                activity.startCountDown()
                activity.mRoomId = data.room_id
                activity.mWaterMark = data.watermark_url
                activity.mWaterMarkX = data.watermark_x
                activity.mWaterMarkY = data.watermark_y
                activity.mWaterMarkW = data.watermark_width
                saveSpValue("liveLogId",data.live_log_id)
                saveSpValue("streamName",data.streamName)
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // Code 4010 opens the authentication dialog and 4020 offers recharging; any other code
        // shows msg as a toast, but only if msg is non-null.
        if (code == 4010) {
            //直播认证
            activity.showAuthDialog(msg)
        } else if (code == 4020) {
            //去充值
            showSimpleTipPopup(activity, msg?:"", "去充值"
            ) {
                val intent = Intent(MyApp.instance, RechargeAndGiftActivity::class.java)
                intent.putExtra("index", 0)
                activity.startActivity(intent)
            }
        } else if (msg != null) {
            showToast(msg)
        }
    }
}
