/*
 * A link span that passes every tap to a callback and picks its text color from the sex code given
 * at construction.
 */
package com.ralbedex.shengmo.zdyview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ralbedex.shengmo.kt.listener.SimpleCallback

class HistoryMessageClickableSpanImp(val sex: String, val callback: SimpleCallback) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.doSuc()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Codes "1", "2" and "3" each get their own color, and any other string, empty included,
        // falls back to the same color that ClickableSpanImp uses; super is not called, so no
        // underline is drawn.
        when (sex) {
            "1" -> ds.color = Color.parseColor("#42aeff")
            "2" -> ds.color = Color.parseColor("#ff71bf")
            "3" -> ds.color = Color.parseColor("#b65dff")
            else -> ds.color = Color.parseColor("#999999")
        }
    }
}
