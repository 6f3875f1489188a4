/*
 * Handles the reply to a chat request made from HighEndUserActivity. On success it parses the
 * group info and opens that group chat. On failure it picks one of three outcomes by server code:
 * the activity's chat pop, a confirm dialog, or a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.GroupChatInfoModel
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.NormalTipsPop

class ChatWithHighListener(private val activity: HighEndUserActivity) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        // If parsing fails or the reply has no data object, nothing opens and no toast is shown.
        val bean = GsonUtil.GsonToBean(data, GroupChatInfoModel::class.java)
        bean?.let {
            it.data?.let { dataBean ->
                val gid = dataBean.img_gid
                val groupName = dataBean.groupname
                TIMGroupChatActivity.start(activity, gid, groupName)
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // Code 4002 goes straight to the activity's high chat pop. Code 4001 first shows the
        // server message in a dialog, and only confirming leads on to the activity's
        // clear-message-time pop.
        if (code == 4002) {
            activity.showHighChatPop()
        } else if (code == 4001) {
            val pop = NormalTipsPop.Builder(activity)
                    .setTitle("提示")
                    .setInfo(msg)
                    .setCancelStr("取消")
                    .setConfirmStr("确定")
                    .build()
            pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
                override fun confirmClick() {
                    pop.dismiss()
                    activity.showClearMsgTimePop(activity)
                }

                override fun cancelClick() {
                    pop.dismiss()
                }
            })
            pop.showPopupWindow()
        } else {
            msg?.let { showToast(it) }
        }
    }
}
