package com.ralbedex.shengmo.kt.util.dsl

import android.text.Editable

/** The hooks of addTextChangedListenerDsl: only the after-change one is used. */
class TextWatcherDslImpl {
    var afterTextChangedAction: ((Editable?) -> Unit)? = null

    fun afterTextChanged(action: (Editable?) -> Unit) {
        afterTextChangedAction = action
    }
}
