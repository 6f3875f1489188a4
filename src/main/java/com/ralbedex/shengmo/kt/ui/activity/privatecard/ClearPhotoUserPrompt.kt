/*
 * Shows a tip popup asking the user to confirm clearing the visible card users. Confirming runs
 * ClearPhotoUserConfirm, which calls the activity's clearPhotoUser.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup

internal class ClearPhotoUserPrompt(val activity: EditSecretCardActivity) : () -> Unit {
    override fun invoke() {
        // the middle popup argument keeps its default value
        activity.showSimpleTipPopup(
            getResourceString(R.string.clear_visible_card_user_tip)
        ) { ClearPhotoUserConfirm(this).invoke() }
    }
}
