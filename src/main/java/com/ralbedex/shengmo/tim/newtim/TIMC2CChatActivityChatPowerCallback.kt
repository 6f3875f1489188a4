/*
 * Gates a one-to-one chat on the server's permission check. Success reveals the input layout and
 * the title bar's right group. Code 3001 builds a stamp dialog from the response; picking an item
 * in it reveals the same views, while dismissing it without a pick closes the chat activity. Any
 * other failure shows the message and closes the activity at once.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.customview.StampDialogNew
import com.ralbedex.shengmo.bean.DialogStampData
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

/**
 * 聊天权限限制回调
 */
class TIMC2CChatActivityChatPowerCallback(private val chatInfo: ChatInfo,
                                          private val activity:TIMC2CChatActivity
) : HttpCallback {
    /**
     * 成功
     * @param code
     * @param msg
     * @param response
     */
    override fun doSucCallback(code: Int, msg: String, response: String) {
        // Safe calls make these visibility changes no-ops when the fragment or its views do not
        // exist yet.
        activity.chatFragment?.chatView?.inputLayout?.visibility = View.VISIBLE
        activity.chatFragment?.chatView?.titleBar?.rightGroup?.visibility = View.VISIBLE
    }

    /**
     * 失败
     * @param code
     * @param msg
     * @param response
     */
    override fun doFailCallback(code: Int, msg: String, response: String) {
        if (code == 3001) {// 弹出邮票对话框
            val dialogStampData = GsonUtil.GsonToBean(response, DialogStampData::class.java)
            // Shared by both listeners below: an item pick sets it, so a later dismiss does not
            // finish the activity.
            var useStamp = false
            // The three basic stamp values are passed as strings, together with wallet_stamp and
            // sex from the same response.
            val stampDialog = StampDialogNew(activity, chatInfo.id, chatInfo.chatName, dialogStampData.data.wallet_stamp,
                    dialogStampData.data.basicstampX.toString(), dialogStampData.data.basicstampY.toString(),
                    dialogStampData.data.basicstampZ.toString(), dialogStampData.data.sex)
            stampDialog.setOnSimpleItemListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    useStamp = true
                    activity.chatFragment?.chatView?.inputLayout?.visibility = View.VISIBLE
                    activity.chatFragment?.chatView?.titleBar?.rightGroup?.visibility = View.VISIBLE
                }
            })
            stampDialog.setOnPopDismissListener(object : StampDialogNew.OnPopDismissListener {
                override fun doPopDismiss() {
                    showLog("走这里了吗? + $useStamp")
                    // If the dismiss runs before any item pick, useStamp is still false and the
                    // chat closes.
                    if (!useStamp) {
                        activity.finish()
                    }
                }
            })
        } else {
            showToast(msg)
            activity.finish()
        }
    }
}
