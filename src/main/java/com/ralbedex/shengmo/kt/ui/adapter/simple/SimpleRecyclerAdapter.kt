/*
 * Base RecyclerView adapter over a list held by reference. Subclasses give a row layout id and a
 * holder factory; the base inflates each row, wraps it in that holder, then asks the holder to
 * display its position. Every row uses the default single view type.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralbedex.shengmo.utils.OnSimpleItemListener

abstract class SimpleRecyclerAdapter<T : Any?>(
    val context: Context,
    dataList: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the passed list itself, not a copy, so the caller must notify the adapter of any
     * change.
     */
    val dataList: List<T>

    init {
        this.dataList = dataList
    }

    @JvmField var simpleClickListener: OnSimpleItemListener? = null
    fun setSimpleClickListener(simpleClickListener: OnSimpleItemListener?) {
        this.simpleClickListener = simpleClickListener
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives correct layout params and leaves attaching
        // to RecyclerView.
        val view = LayoutInflater.from(context).inflate(
            itemView(),
            parent,
            false
        )
        return createItemHolder(view)
    }

    /**
     * The cast relies on createItemHolder returning a SimpleHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as SimpleHolder).display(position)
    }

    abstract fun createItemHolder(itemView: View): SimpleHolder

    abstract fun itemView(): Int

    abstract class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun display(index: Int)
    }
}
