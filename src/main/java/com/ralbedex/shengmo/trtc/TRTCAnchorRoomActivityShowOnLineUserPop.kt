/*
 * Builds the listener for the online-user popup. Tapping a user opens that user's audience card,
 * and the link action does nothing. The kick-out action asks for confirmation first. Only if the
 * user confirms does it ask the server to kick the user and then reload the popup's list.
 */
package com.ralbedex.shengmo.trtc

import android.support.v7.app.AlertDialog

import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage

fun TRTCAnchorRoomActivity.showOnLineUserPop(liveOnlineUserPop: LiveOnlineUserPop) =
    object : LiveOnlineUserPop.OnLiveUserListener {
        override fun onLiveUserClick(tcm: TimCustomMessage) {
            showAudienceCard(tcm.uid)
        }

        override fun onLiveUserLink(tcm: TimCustomMessage) {

        }

        override fun onLiveUserKitOut(tcm: TimCustomMessage) {
            AlertDialog
                .Builder(this@showOnLineUserPop)
                .setMessage("当前用户正在连麦/发言，是否关闭ta的连麦/发言？")
                .setPositiveButton("否") { dialog, _ ->
                    run {
                        dialog.dismiss()
                    }
                }
                .setNegativeButton("是") { dialog, _ ->
                    run {
                        dialog.dismiss()
                        HttpHelper.getInstance().kickOutUser(tcm.uid, object : HttpCodeListener {
                            override fun onSuccess(data: String) {
                                liveOnlineUserPop.refreshData()
                            }

                            // On failure the popup list is left as it is and the server's message
                            // is shown as a toast.
                            override fun onFail(code: Int, msg: String) {
                                showToast(msg)
                            }

                        })
                    }
                }.create().show()

        }

    }
