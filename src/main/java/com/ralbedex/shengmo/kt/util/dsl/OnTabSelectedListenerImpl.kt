/*
 * Stores up to three optional tab callbacks in nullable fields. onTabSelected and onTabUnselected
 * each replace the lambda in their own field, so only the last lambda set for each is kept.
 */
package com.ralbedex.shengmo.kt.util.dsl

import android.support.design.widget.TabLayout

/** The hooks of addOnTabSelectedListenerDsl; an unset hook does nothing. */
class OnTabSelectedListenerImpl {
    var onTabSelectedAction: ((TabLayout.Tab?) -> Unit)? = null
    var onTabUnselectedAction: ((TabLayout.Tab?) -> Unit)? = null
    var onTabReselectedAction: ((TabLayout.Tab?) -> Unit)? = null

    fun onTabSelected(action: (TabLayout.Tab?) -> Unit) {
        onTabSelectedAction = action
    }

    fun onTabUnselected(action: (TabLayout.Tab?) -> Unit) {
        onTabUnselectedAction = action
    }
}
