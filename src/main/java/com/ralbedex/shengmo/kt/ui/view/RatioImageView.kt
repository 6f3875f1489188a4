/*
 * An ImageView that, once setRatio stores a positive ratio, keeps the measured width and sets the
 * height to width divided by ratio. A zero or negative ratio keeps the normal measurement.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * 此ImageView具有固定的宽高比，只需要设置ratio属性即可。
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    private var ratio: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) {
            // 如果ratio大于0，证明以及被重新设置，那么重新计算高度
            val width = measuredWidth
            // For example, a width of 300 with a ratio of 1.5 gives a height of 200. Fractions are
            // truncated by toInt.
            val ratioWidth = (width / ratio).toInt()
            setMeasuredDimension(width, ratioWidth)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }
}
