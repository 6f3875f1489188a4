/*
 * Confirm-button handler that asks the IM SDK to clear the history of the activity's imGid group;
 * the dialog stays open until ClearChatCallback reports the result.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface
import com.tencent.imsdk.v2.V2TIMManager

class ClearChatClickListener(private val activity:GroupDetailActivity):DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        V2TIMManager.getMessageManager().clearGroupHistoryMessage(activity.imGid,ClearChatCallback(activity,di))
    }

}
