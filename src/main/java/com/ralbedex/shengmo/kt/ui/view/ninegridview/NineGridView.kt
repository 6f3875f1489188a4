/*
 * A FrameLayout that inflates a layout holding a RecyclerView and shows a list of images in it as
 * a grid. Each display call installs a new NineGridAdapter and a GridLayoutManager whose column
 * count depends on the image count. It also routes the adapter's tap and long-press callbacks to
 * onNineGridListener, passing the same list and the tapped position. The spacing decoration is
 * created at most once and kept across calls.
 */
package com.ralbedex.shengmo.kt.ui.view.ninegridview

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class NineGridView : FrameLayout {

    /**
     * Stays null until a list of two or more images, or an empty list, is displayed; it is then
     * reused so repeated calls never stack spacing.
     */
    var itemDecoration: GridItemDecoration? = null
    var rvGrid: RecyclerView
    @JvmField var onNineGridListener:OnNineGridViewListener?=null
    fun setOnNineGridListener(onNineGridListener: OnNineGridViewListener?) {
        this.onNineGridListener = onNineGridListener
    }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context,attributeSet,0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context,attributeSet,defStyle){
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this frame and rv_nine_grid is found inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.app_layout_nine_grid, this)
        this.rvGrid = view.findViewById(R.id.rv_nine_grid)
    }

    fun display(imageList: List<String>) {

        // A new adapter is made on every call, so the listeners set below belong only to this
        // list.
        val ninegridadapter = NineGridAdapter(context, imageList)
        rvGrid.adapter = ninegridadapter

        // Column count: one image -> 1, two or four -> 2, otherwise 3
        when (imageList.size) {
            // No decoration is added for a single image, but one added by an earlier call stays
            // attached.
            1 -> {
                val gridLayoutManager = GridLayoutManager(context, 1)
                rvGrid.layoutManager = gridLayoutManager
            }
            // For example, 4 images give a 2×2 grid.
            2, 4 -> {
                val gridLayoutManager = GridLayoutManager(context, 2)
                rvGrid.layoutManager = gridLayoutManager
                if (itemDecoration == null) {
                    itemDecoration = GridItemDecoration(8)
                    rvGrid.addItemDecoration(itemDecoration!!)
                }
            }
            else -> {
                // Covers 0, 3 and 5 or more images; for example, 9 images fill a 3×3 grid and 3
                // images fill one row.
                val gridLayoutManager = GridLayoutManager(context, 3)
                rvGrid.layoutManager = gridLayoutManager
                if (itemDecoration == null) {
                    itemDecoration = GridItemDecoration(8)
                    rvGrid.addItemDecoration(itemDecoration!!)
                }
            }
        }

        ninegridadapter.onSimpleItemListener = object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // The cast requires the list passed to display to be an ArrayList at runtime, or
                // the tap throws ClassCastException.
                onNineGridListener?.doPicItemClick(imageList as ArrayList<String>,position)
            }
        }
        ninegridadapter.onSimpleItemLongListener = object :OnSimpleItemListener{
            override fun onItemListener(position: Int) {
                onNineGridListener?.doPicItemLongClick(imageList as ArrayList<String>,position)
            }
        }
    }

    /**
     * Both callbacks receive the list given to display and the index of the touched cell in it.
     */
    interface OnNineGridViewListener {
        fun doPicItemClick(imageList: ArrayList<String>, index: Int)

        fun doPicItemLongClick(imageList: ArrayList<String>,index: Int)
    }

}
