/*
 * Supplies the chart marker shown for a highlighted entry, labels it with an x-axis string and the
 * y value, and centres it above the point.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * 图表点击时显示的MarkerView
 */
class CustomMarkerView(context: Context, layoutResource: Int,private val xValues:List<String>) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById(R.id.tv_marker)

    /**
     * The entry's x is truncated to an index into xValues, so an x of 2.7 picks xValues[2]; x must
     * fall within the list's bounds.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            //自定义MarkerView显示的内容
            tvContent.text ="${xValues[it.x.toInt()]} - ${it.y}"
        }
        super.refreshContent(e, highlight)
    }

    /**
     * For a marker 100 wide and 40 high, this returns (-50, -40).
     */
    override fun getOffset(): MPPointF {
        //偏移量为自身宽度一半和高度的负值，使MarkerView水平居中显示在点的上方
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
