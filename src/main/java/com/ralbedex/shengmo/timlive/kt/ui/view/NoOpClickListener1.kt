/*
 * Singleton click listener whose onClick deliberately does nothing at all.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.view.View

/**
 * 空点击事件回调
 */
object NoOpClickListener1 : View.OnClickListener {
    override fun onClick(p0: View?) {

    }
}
