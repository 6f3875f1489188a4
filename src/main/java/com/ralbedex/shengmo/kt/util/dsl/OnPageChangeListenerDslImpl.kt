package com.ralbedex.shengmo.kt.util.dsl

/** The hooks of addOnPageChangeListenerDsl: only page selection is used. */
class OnPageChangeListenerDslImpl {
    var onPageSelectedAction: ((Int) -> Unit)? = null

    fun onPageSelected(action: (Int) -> Unit) {
        onPageSelectedAction = action
    }
}
