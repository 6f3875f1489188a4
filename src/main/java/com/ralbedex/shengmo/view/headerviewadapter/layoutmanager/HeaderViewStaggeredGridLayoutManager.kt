package com.ralbedex.shengmo.view.headerviewadapter.layoutmanager

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.View

import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter

/**
 * LayoutManager that handles headersand footers correctly
 * 这里处理瀑布流的情况
 */
class HeaderViewStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    private var mAdapter: HeaderViewAdapter? = null

    constructor(context: Context, spanCount: Int, adapter: HeaderViewAdapter) : super(spanCount, StaggeredGridLayoutManager.VERTICAL) {
        mAdapter = adapter
        setupSpanSizeLookup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, adapter: HeaderViewAdapter) : super(context, attrs, defStyleAttr, defStyleRes) {
        mAdapter = adapter
        setupSpanSizeLookup()
    }

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean, adapter: HeaderViewAdapter) : super(spanCount, orientation) {
        setReverseLayout(reverseLayout)
        mAdapter = adapter
        setupSpanSizeLookup()
    }

    /**
     * 设置SpanSizeLookup
     */
    private fun setupSpanSizeLookup() {
        hookAttachView()

    }

    private fun hookAttachView() {
    }

    /**
     * Override attachView to handle header/footer spanning
     */
    override fun attachView(child: View, index: Int, lp: RecyclerView.LayoutParams) {
        super.attachView(child, index, lp)
        // Now we can do our own handling for header/footer views
        ensureFullSpanForHeaderFooter(getPosition(child), child)
    }

    /**
     * Ensure header and footer views span the full width
     */
    private fun ensureFullSpanForHeaderFooter(position: Int, view: View) {
        // Header and footer positions span every column, while other items keep their single span.
        if (mAdapter != null && (mAdapter!!.isHeader(position) || mAdapter!!.isFooter(position))) {
            val layoutParams = view.layoutParams
            // Only StaggeredGridLayoutManager.LayoutParams carries isFullSpan, so views with other
            // params are left as they are.
            if (layoutParams is LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Set the full span for a specific position
     */
    fun setFullSpanForPosition(position: Int) {
        if (mAdapter != null && (mAdapter!!.isHeader(position) || mAdapter!!.isFooter(position))) {
            // We need to find the view for this position
            val view = findViewByPosition(position)
            if (view != null) {
                val layoutParams = view.layoutParams
                if (layoutParams is LayoutParams) {
                    layoutParams.isFullSpan = true
                }
            }
        }
    }
}
