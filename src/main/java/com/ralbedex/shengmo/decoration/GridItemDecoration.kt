package com.ralbedex.shengmo.decoration

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/** Gaps of space pixels between the cells of a grid (none at its outer edges). */
class GridItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        gridOffsets(outRect, position, spanCount, space, space, 0)
    }
}

/**
 * The offsets of the cell at position (counted from the first cell) of a grid with spanCount
 * columns: columnSpace between columns, rowSpace between rows, edge at the outer left and right.
 */
internal fun gridOffsets(outRect: Rect, position: Int, spanCount: Int, columnSpace: Int, rowSpace: Int, edge: Int) {
    val column = position % spanCount
    // every cell of a row gets the same width: the gaps are shared out over the columns
    val total = edge * 2 + columnSpace * (spanCount - 1)
    val perCell = total / spanCount
    outRect.left = edge + column * columnSpace - column * perCell
    outRect.right = perCell - outRect.left
    outRect.top = if (position < spanCount) 0 else rowSpace
}
