/*
 * Sets up a text watcher that copies the field's text into mSchoolSpecialty after each change, and
 * stores an empty string when the text is null.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.dsl.TextWatcherDslImpl

internal class SchoolSpecialtyWatcherConfig(
        private val activity: EditPersonInfoActivity
) : (TextWatcherDslImpl) -> Unit {

    override fun invoke(t: TextWatcherDslImpl) {
        t.afterTextChanged { text ->
            activity.mSchoolSpecialty = text?.toString() ?: ""
        }
    }
}
