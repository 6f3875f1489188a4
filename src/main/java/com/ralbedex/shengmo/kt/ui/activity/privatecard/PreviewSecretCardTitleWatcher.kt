/*
 * Sets the preview's isChanged flag when the title no longer matches its loaded value, ignoring
 * edits made before initial data is complete.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.util.dsl.TextWatcherDslImpl

internal class PreviewSecretCardTitleWatcher(private val activity: PreviewSecretCardActivity) :
    (TextWatcherDslImpl) -> Unit {
    override fun invoke(dsl: TextWatcherDslImpl) {
        dsl.afterTextChanged {
            if (activity.initDataComplete && it.toString() != activity.oldTitle) activity.isChanged =
                true
        }
    }
}
