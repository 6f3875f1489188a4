package com.ralbedex.shengmo.decoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Grid gaps for a list whose first headerCount rows are headers (HeaderViewAdapter): the headers
 * get none; the cells get columnSpace between columns and rowSpace between rows, and with
 * includeEdge also space at the grid's outer left and right and above its first row.
 */
class GridHeaderItemDecoration(
    private val space: Int,
    private val headerCount: Int,
    private val includeEdge: Boolean = false,
    private val rowSpace: Int = space,
    private val columnSpace: Int = space
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        gridOffsets(outRect, position, spanCount, columnSpace, rowSpace, if (includeEdge) space else 0)
        if (includeEdge && position < spanCount) outRect.top = space
    }
}
