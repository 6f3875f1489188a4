/*
 * Click listener for a NormalTipsPop: cancel and confirm both only dismiss it, and a null popup
 * makes both clicks do nothing.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.view.NormalTipsPop

fun TRTCAnchorRoomActivity.showTipPop(warningTipDialog: NormalTipsPop?) =
    object : NormalTipsPop.OnPopClickListener {
        override fun cancelClick() {
            warningTipDialog?.dismiss()
        }

        override fun confirmClick() {
            warningTipDialog?.dismiss()

        }
    }
