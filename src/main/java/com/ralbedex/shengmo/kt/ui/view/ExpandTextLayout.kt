/*
 * Lays out a text block with a toggle label and an arrow icon that switch between a full and a
 * collapsed introduction. Expanded, it shows the full text with a very high line cap. Collapsed,
 * it shows the text with all whitespace removed, limited to the line count read from the styleable
 * attribute. Tapping the label or the arrow flips isExpand and redraws, and setContent supplies
 * both versions of the text.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R

class ExpandTextLayout : LinearLayout {

    var fullContent = ""            //完整文本
    var expandContent = ""          //收起时显示的文本
    lateinit var tvInfo: TextView
    lateinit var tvExpand: TextView
    lateinit var ivExpand: ImageView
    /**
     * Starts expanded, so newly set content first appears in full.
     */
    var isExpand = true
    var mExpandLines = 1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandTextLayout)
        // Index 0 is the first attribute of the ExpandTextLayout styleable; it falls back to one
        // line when unset.
        mExpandLines = typedArray.getInt(0, 1)
        typedArray.recycle()
        val view = LayoutInflater.from(context).inflate(
            R.layout.app_layout_expand_text_info, this
        )
        tvInfo = view.findViewById(R.id.tv_info)
        tvExpand = view.findViewById(R.id.tv_expand)
        ivExpand = view.findViewById(R.id.iv_expand)
        // Runs before any content is set, so both text versions are still empty here.
        refreshExpandContent()
        tvExpand.setOnClickListener {
            isExpand = !isExpand
            refreshExpandContent()
        }
        ivExpand.setOnClickListener {
            isExpand = !isExpand
            refreshExpandContent()
        }
    }

    fun refreshExpandContent() {
        if (isExpand) {
            tvInfo.text = fullContent
            // 999 acts as an effectively unlimited line count for the expanded state.
            tvInfo.maxLines = 999
            tvExpand.text = "收起介绍"
            ivExpand.rotation = -90f
        } else {
            tvInfo.text = expandContent
            tvInfo.maxLines = mExpandLines
            tvExpand.text = "展开介绍"
            ivExpand.rotation = 90f
        }
    }

    fun setContent(content: String) {
        fullContent = content
        // Every whitespace run, including line breaks, is dropped, so "a b\nc" collapses to "abc"
        // and flows as one paragraph.
        expandContent = content.replace("\\s+".toRegex(), "")
        tvInfo.text = expandContent
        // Only the label is hidden for empty content; the arrow stays visible and can still
        // toggle.
        if (content.isEmpty()) {
            tvExpand.visibility = View.GONE
        } else {
            tvExpand.visibility = View.VISIBLE
        }
        refreshExpandContent()
    }

}
