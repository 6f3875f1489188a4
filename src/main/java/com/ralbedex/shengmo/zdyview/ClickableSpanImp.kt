/*
 * A link span that passes every tap to the given callback and draws its text in one fixed color
 * with no underline.
 */
package com.ralbedex.shengmo.zdyview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ralbedex.shengmo.kt.listener.SimpleCallback

class ClickableSpanImp(val callback: SimpleCallback) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.doSuc()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#999999")
    }
}
