/*
 * Flags unsaved edits once the title text differs from oldTitle, and only after the initial data
 * has loaded.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.text.Editable

internal class TitleTextChanged(val setup: TitleWatcherSetup) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (setup.activity.initDataComplete && "$editable" != setup.activity.oldTitle)
            setup.activity.isChanged = true
    }
}
