/*
 * Closes the VIP reminder dialog for whichever button was pressed; a null dialog is skipped.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.DialogInterface

/**
 * @describle  vip提醒弹窗
 */
class VipTipDialogClickListener : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        //提升vip等级弹窗
        dialog?.dismiss()
    }
}
