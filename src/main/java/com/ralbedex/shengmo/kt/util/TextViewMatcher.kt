/*
 * Colors only the first occurrence of a keyword in a TextView by adding a foreground color span
 * over it, then sets the styled copy back as the text.
 */
package com.ralbedex.shengmo.kt.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class TextViewMatcher {
    /**
     * As a member extension, it is callable only where a TextViewMatcher is in scope. With no
     * match, the text is still replaced by an unstyled copy.
     */
    fun TextView.matcherView(keyword: String, color: Int) {
        val text = this.text
        val builder = SpannableStringBuilder(this.text)
        val index = text.indexOf(keyword)
        if (index != -1) {
            builder.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = builder
    }
}
