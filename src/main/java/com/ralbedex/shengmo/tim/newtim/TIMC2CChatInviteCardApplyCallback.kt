/*
 * Handles the private card apply request. On success it shows the message and refreshes the other
 * user's private card state.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback

/**
 * 发送私密卡申请回调
 */
internal class TIMC2CChatInviteCardApplyCallback(private val activity: TIMC2CChatActivity) : HttpCallback {

    override fun doSucCallback(code: Int, msg: String, response: String) {
        msg.showToast()
        //刷新对方私密卡状态
        activity.getOtherPrivateCateState()
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
        // Code 4001 shows a popup whose button opens the private card list, and any other failure
        // only shows the message.
        if (code == 4001) {
            //弹窗提示，点击前往私密卡列表
            showSimpleTipPopup(activity, msg, "去设置") {
                PrivateCardListActivity.start(activity)
            }
        } else
            msg.showToast()
    }
}
