package com.ralbedex.shengmo.kt.util

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * For lists of posts that play videos: when the list comes to rest, tells onItemScrollVisible the
 * adapter position of the first post that is wholly in sight (headCount rows above the posts are
 * skipped), so that its video can play.
 */
abstract class OnDynamicItemScrollVisibleListener(private val list: List<*>?, val headCount: Int) :
    RecyclerView.OnScrollListener() {

    abstract fun onItemScrollVisible(index: Int)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var position = manager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) position = manager.findFirstVisibleItemPosition()
        position = maxOf(position, headCount)
        if (position - headCount < (list?.size ?: 0)) {
            onItemScrollVisible(position)
        }
    }
}
