/*
 * Positions run headers first, then the wrapped items, then footers; isHeader and isFooter split
 * them, and each call for an item position is passed to the wrapped adapter minus headersCount.
 * Header and footer views get view types in two reserved negative ranges so onCreateViewHolder can
 * find them again, and they live in FixedHolder, which the other callbacks skip. The observer
 * registered in init forwards the wrapped adapter's changes shifted by the header count.
 */
package com.ralbedex.shengmo.view.headerviewadapter.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Wraps a list's adapter with header views above its items and footer views below. The wrapped
 * adapter's changes (notifyItemRangeInserted, ...) reach the list shifted by the header count.
 */
class HeaderViewAdapter(adapter: RecyclerView.Adapter<*>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast lets holders pass back into the wrapped adapter; it throws on null, so a real
     * adapter is needed.
     */
    @Suppress("UNCHECKED_CAST")
    private val mAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val mHeaders = ArrayList<View>()
    private val mFooters = ArrayList<View>()

    private class FixedHolder(view: View) : RecyclerView.ViewHolder(view)

    init {
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart + headersCount, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart + headersCount, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart + headersCount, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart + headersCount, itemCount)
            // Both ends shift by the header count: with two headers, a move from 0 to 2 shows as 2
            // to 4.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyItemMoved(fromPosition + headersCount, toPosition + headersCount)
        })
    }

    val headersCount: Int get() = mHeaders.size

    val footersCount: Int get() = mFooters.size

    /**
     * Null and a view already added are ignored. The new header is last among headers, so with two
     * headers the third is inserted at 2.
     */
    fun addHeaderView(view: View?) {
        if (view == null || mHeaders.contains(view)) return
        mHeaders.add(view)
        notifyItemInserted(mHeaders.size - 1)
    }

    fun addFooterView(view: View?) {
        if (view == null || mFooters.contains(view)) return
        mFooters.add(view)
        // itemCount already counts the new footer, so this is the last position: 2 headers, 5
        // items and a first footer insert at 7.
        notifyItemInserted(itemCount - 1)
    }

    fun isHeader(position: Int): Boolean = position < headersCount

    fun isFooter(position: Int): Boolean = position >= headersCount + mAdapter.itemCount

    override fun getItemCount(): Int = headersCount + mAdapter.itemCount + footersCount

    /**
     * Header types count up from HEADER_TYPE and footer types from FOOTER_TYPE by index: with 2
     * headers, 5 items and 2 footers, position 1 is HEADER_TYPE + 1 and position 8 is FOOTER_TYPE
     * + 1.
     */
    override fun getItemViewType(position: Int): Int = when {
        isHeader(position) -> HEADER_TYPE + position
        isFooter(position) -> FOOTER_TYPE + position - headersCount - mAdapter.itemCount
        else -> mAdapter.getItemViewType(position - headersCount)
    }

    override fun getItemId(position: Int): Long =
        if (isHeader(position) || isFooter(position)) RecyclerView.NO_ID else mAdapter.getItemId(position - headersCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val fixed = when {
            // A type in neither range goes to the wrapped adapter, so its own types must stay out
            // of these two ranges.
            viewType in HEADER_TYPE until HEADER_TYPE + headersCount -> mHeaders[viewType - HEADER_TYPE]
            viewType in FOOTER_TYPE until FOOTER_TYPE + footersCount -> mFooters[viewType - FOOTER_TYPE]
            else -> return mAdapter.onCreateViewHolder(parent, viewType)
        }
        (fixed.parent as? ViewGroup)?.removeView(fixed)
        // A View can have only one parent, and the same header or footer View is reused if its
        // holder is made again, so it is first taken from any old parent.
        return FixedHolder(fixed)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer views are fixed content and need no binding.
        if (holder !is FixedHolder) mAdapter.onBindViewHolder(holder, position - headersCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder !is FixedHolder) mAdapter.onBindViewHolder(holder, position - headersCount, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder !is FixedHolder) mAdapter.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is FixedHolder) mAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is FixedHolder) mAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = mAdapter.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = mAdapter.onDetachedFromRecyclerView(recyclerView)

    companion object {
        // The header range ends where the footer range starts at Int.MIN_VALUE / 2, so up to 2^30
        // headers fit without overlapping footer types.
        private const val HEADER_TYPE = Int.MIN_VALUE
        private const val FOOTER_TYPE = Int.MIN_VALUE / 2
    }
}
