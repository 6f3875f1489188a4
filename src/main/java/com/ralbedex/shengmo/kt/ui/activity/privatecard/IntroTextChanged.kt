/*
 * Flags unsaved edits once the intro text differs from oldIntro, and only after the initial data
 * has loaded.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.text.Editable

internal class IntroTextChanged(val setup: IntroWatcherSetup) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (setup.activity.initDataComplete && "$editable" != setup.activity.oldIntro)
            setup.activity.isChanged = true
    }
}
