/*
 * Negative-button listener for the exit confirm dialog; it only dismisses the given dialog and
 * takes no exit action.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog

private class ExitDialogNegativeListener(private val dialogFragment: ExitConfirmDialog) :
    ExitConfirmDialog.NegativeClickListener {
    override fun onClick() {
        dialogFragment.dismiss()
    }
}
