/*
 * Second singleton click listener whose onClick also does nothing.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.view.View

object NoOpClickListener12 : View.OnClickListener {
    override fun onClick(p0: View?) {

    }
}
