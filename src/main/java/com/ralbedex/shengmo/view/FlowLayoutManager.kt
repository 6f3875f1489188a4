/*
 * Places RecyclerView items left to right and wraps to a new row when the next item would go past
 * the manager's width. Each layout pass scraps all views and lays out every item again from
 * position 0. While doing this it tracks a running x offset, the current row's top y, and the
 * tallest item in that row. Auto-measure lets the parent size itself from where the children end
 * up.
 */
package com.ralbedex.shengmo.view

import android.support.v7.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler)
        var offsetY = 0
        var lineMaxHeight = 0
        val count = itemCount
        var offsetX = 0
        for (i in 0 until count) {
            val child = recycler.getViewForPosition(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            addView(child)
            measureChildWithMargins(child, 0, 0)
            // Width includes horizontal margins so that offsetX advances by the full space the
            // item takes up.
            val childWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val measuredHeight = getDecoratedMeasuredHeight(child)
            // A measured height of zero falls back to 70 px, so an empty item still takes up
            // vertical space.
            var childHeight = if (measuredHeight != 0) {
                measuredHeight
            } else {
                70
            }
            childHeight += lp.topMargin + lp.bottomMargin
            offsetX += childWidth

            // Example with width 300 and three 120-wide items: offsetX reaches 120 and then 240,
            // so both fit. The third makes it 360, which is over 300, so that item wraps.
            if (offsetX <= width) {
                //不换行
                layoutDecorated(child, offsetX - childWidth + lp.leftMargin, offsetY + lp.topMargin, offsetX - lp.rightMargin, offsetY + childHeight - lp.bottomMargin)
                //保留换行为止的最大高度
                lineMaxHeight = Math.max(lineMaxHeight, childHeight)
            } else {
                //换行更新Y轴高度，同时移动的X的偏移量，变为当前的子元素的宽度
                if (lineMaxHeight == 0) {
                    // Only the first item can reach this point with no row height. Its own height
                    // is used, so it is placed one row down.
                    lineMaxHeight = childHeight
                }

                //更新偏移量
                offsetY += lineMaxHeight
                layoutDecorated(child, lp.leftMargin, offsetY + lp.topMargin, childWidth - lp.rightMargin, offsetY + childHeight - lp.bottomMargin)
                // The wrapped item opens the new row, so the x offset and row height restart from
                // this item alone.
                offsetX = childWidth
                //保留换行为止的最大高度
                lineMaxHeight = childHeight
            }
        }
    }
}
