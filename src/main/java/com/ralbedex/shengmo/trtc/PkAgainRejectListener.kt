/*
 * Dialog button handler, shared as one object, that shows a rejection toast without calling
 * dismiss itself.
 */
package com.ralbedex.shengmo.trtc

import android.content.DialogInterface

import com.ralbedex.shengmo.utils.ToastUtil

object PkAgainRejectListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        ToastUtil.show("已拒绝")
    }
}
