/*
 * Every header or footer position spans all columns and every wrapped item one column, so with
 * spanCount 3 headers are full width above rows of three items.
 */
package com.ralbedex.shengmo.view.headerviewadapter.layoutmanager

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter

/** A grid whose header and footer rows (HeaderViewAdapter) take the whole width. */
class HeaderViewGridLayoutManager(context: Context, spanCount: Int, private val adapter: HeaderViewAdapter) :
    GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.isHeader(position) || adapter.isFooter(position)) this@HeaderViewGridLayoutManager.spanCount else 1
        }
    }
}
