/*
 * A function object that returns a new, empty IntentFilter on each call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.IntentFilter

// 网络过滤器
internal object NetworkFilterFactory : () -> IntentFilter {
    override fun invoke(): IntentFilter {
        return IntentFilter()
    }
}
