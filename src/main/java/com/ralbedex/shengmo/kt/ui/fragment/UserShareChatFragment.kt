/*
 * Lists the user's chat conversations and, when one is tapped and confirmed, sends it a custom
 * message sharing the item described by the host activity's intent extras. loadData turns off
 * paging, starts the asynchronous conversation fetch and copies the extras into the fields. The
 * fetch callback builds the adapter over the filtered list and routes taps to the confirmation
 * dialog, which calls shareUser. A successful send closes the host activity; a failed one only
 * shows a toast.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.adapter.ShareUserChatAdapter
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class UserShareChatFragment : NormalListFragment() {

    var inviteAdapter: ShareUserChatAdapter? = null
    /**
     * These share payload fields stay empty or zero until initData copies the intent extras, and
     * shareUser reads them once a send is confirmed.
     */
    var uid = ""
    var content = ""
    var pic = ""
    var sType = 0

    override fun loadData() {
        gLoadHolder.showLoading()

        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        // The fetch returns before its callback runs, so initData fills the fields before any row
        // can be tapped.
        getChatData()

        initData()
    }

    private fun getChatData() {
        val result = ArrayList<V2TIMConversation>()
        // Offset 0 with a count of Int.MAX_VALUE asks for the whole list at once, which matches
        // the disabled load-more.
        V2TIMManager.getConversationManager().getConversationList(
            0,
            Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(p0: V2TIMConversationResult?) {
                    gLoadHolder.showLoadSuccess()
                    p0?.let {
                        for (item in it.conversationList) {
                            // Single chats with a user ID of 13 or below are left out
                            if (item.type != 2 && item.userID.toInt() <= 13) continue
                            // For example, a single chat with user ID 20 is kept, one with 13 is
                            // skipped, and every group conversation passes.
                            result.add(item)
                        }
                        inviteAdapter = ShareUserChatAdapter(activity, result)
                        rvSearchResult.adapter = inviteAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)

                        inviteAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // result is the same list the adapter was built on, so the tapped
                                // position indexes it directly.
                                showShareTip(result[position])
                            }
                        })
                    }
                }

                override fun onError(p0: Int, p1: String?) {
                    gLoadHolder.showEmpty()
                }
            })
    }

    fun showShareTip(v2TIMConversation: V2TIMConversation) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        // Type 1 conversations show the name as is, and all others get a group prefix.
        builder.setMessage("是否分享同好给 " + if (v2TIMConversation.type == 1) {
            v2TIMConversation.showName
        } else {
            "[群]" + v2TIMConversation.showName
        })
        builder.setPositiveButton(
            "取消"
        ) { dialog, which -> dialog.dismiss() }
        // The confirming choice sits in the negative button slot and is the only one that sends.
        builder.setNegativeButton(
            "确认"
        ) { dialog, _ ->
            dialog.dismiss()
            shareUser(v2TIMConversation)
        }
        builder.show()
    }

    private fun shareUser(v2TIMConversation: V2TIMConversation) {
        // The same uid fills both ID fields of the content bean.
        val contentBean = ShareItemUIMessageBean.ShareItemContentBean("[同好推荐]", uid, uid, content, pic, sType)
        val costomBean = ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare", contentBean)

        val json = GsonUtil.toJson(costomBean)
        val message = json.toByteArray()
        // Type 1 sends to the user ID with false, and any other type sends to the group ID with
        // true.
        if (v2TIMConversation.type == 1) {
            sendCustomMessage(message, false, v2TIMConversation.userID, object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    showToast("分享成功")
                    activity.finish()
                }

                override fun onError(p0: Int, p1: String?) {
                    // On failure the activity stays open so another conversation can be picked,
                    // and the toast shows the SDK's error text.
                    showToast("分享失败 $p1")
                }
            })
        } else {
            sendCustomMessage(message, true, v2TIMConversation.groupID, object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    showToast("分享成功")
                    activity.finish()
                }

                override fun onError(p0: Int, p1: String?) {
                    showToast("分享失败 $p1")
                }
            })
        }
    }

    fun initData() {
        activity.intent?.let {
            // A missing extra falls back to 0 or an empty string.
            sType = it.getIntExtra("leixing", 0)
            uid = it.getStringExtra("id") ?: ""
            content = it.getStringExtra("content") ?: ""
            pic = it.getStringExtra("pic") ?: ""
        }
    }
}
