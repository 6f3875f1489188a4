/*
 * Runs once the user confirms the popup, clearing the activity's photo users.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

internal class ClearPhotoUserConfirm(val prompt: ClearPhotoUserPrompt) : () -> Unit {
    override fun invoke() {
        prompt.activity.clearPhotoUser()
    }
}
