/*
 * Builds the negative-button listener for an ExitConfirmDialog, and a click on it only dismisses
 * the dialog that was passed in.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog

internal fun TRTCAnchorRoomActivity.showExitInfoDialog(dialogFragment: ExitConfirmDialog) =
    object : ExitConfirmDialog.NegativeClickListener {
        override fun onClick() {
            dialogFragment.dismiss()
        }

    }
