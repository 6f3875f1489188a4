/*
 * Sets up the intro text watcher so that its afterTextChanged events go to IntroTextChanged.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.util.dsl.TextWatcherDslImpl

internal class IntroWatcherSetup(val activity: EditSecretCardActivity) : (TextWatcherDslImpl) -> Unit {
    override fun invoke(dsl: TextWatcherDslImpl) {
        dsl.afterTextChanged(IntroTextChanged(this))
    }
}
