/*
 * Click handler for the cancel view of a name-card input dialog, dismissing that dialog without
 * reading any entered text.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.view.View
import com.hb.dialog.myDialog.MyAlertInputDialog

class EditNameCardCancelListener(private val nameCardDialog: MyAlertInputDialog):View.OnClickListener{
    override fun onClick(view: View?) {
        nameCardDialog.dismiss()
    }
}
