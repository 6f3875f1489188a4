/*
 * Shows a three-column grid of cover URLs that can be reordered by long-press drag, plus a
 * three-column background grid, and turns taps on cover cells into a popup menu whose choices go
 * out through onCoverListener. A tap stores its position in chooseIndex, which the menu actions
 * and updateCover read later, so they act on the last tapped cell. refreshCover loads the list and
 * refreshChooseCover marks the current background. coverList is the same list coverAdapter shows,
 * so each change to it is followed by an adapter notify call.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.InfoCoverBgAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.InfoCoverItemAdapter
import com.ralbedex.shengmo.kt.util.doReplace
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.OnSimpleItemViewListener
import java.util.Collections

class InfoCoverLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    lateinit var rvCover: RecyclerView
    lateinit var rvBg: RecyclerView

    /**
     * The adapter is built from this same list instance, so edits here only appear after a notify
     * call.
     */
    val coverList by lazy { ArrayList<String>() }
    val coverAdapter by lazy { InfoCoverItemAdapter(context, coverList) }

    /**
     * Layout position of the last tapped cell; it can equal coverList.size when the tapped cell
     * lies past the list, which updateCover reads as an append.
     */
    var chooseIndex: Int = 0
    var mSelectUrl = ""

    interface OnCoverListener {
        fun doCoverAdd()
        fun doCoverSwap()
        fun doCoverDel(cover: String)
        fun doCoverChoose(cover: String)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.app_layout_info_cover, this)
        rvCover = view.findViewById(R.id.rv_cover)
        rvBg = view.findViewById(R.id.rv_bg)

        val bgAdapter = InfoCoverBgAdapter(context)
        rvBg.adapter = bgAdapter
        rvBg.layoutManager = GridLayoutManager(context, 3)

        rvCover.adapter = coverAdapter
        rvCover.layoutManager = GridLayoutManager(context, 3)
        // Drag only: the swipe directions are 0 and swiping is turned off below.
        val mTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun isItemViewSwipeEnabled() = false
            override fun isLongPressDragEnabled() = true
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Cells at or past the end of coverList get no drag flags, so they stay in place.
                return makeMovementFlags(if (canMove(viewHolder)) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                } else 0, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val sourcePos = viewHolder.adapterPosition
                val targetPos = target.adapterPosition
                // Refuses a drop onto a cell past the list end, where Collections.swap would go
                // out of range; with 3 covers, target 3 is rejected.
                if (targetPos >= coverList.size) return false
                // The list and the adapter are both moved for each step of a drag, so their order
                // stays matched.
                Collections.swap(coverList, sourcePos, targetPos)
                coverAdapter.notifyItemMoved(sourcePos, targetPos)
                onCoverListener?.doCoverSwap()
                return true
            }

            private fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean {
                val pos = viewHolder.adapterPosition
                return pos < coverList.size && coverList[pos] != null
            }

        })
        mTouchHelper.attachToRecyclerView(rvCover)

        coverAdapter.setOnSimpleItemViewListener(object : OnSimpleItemViewListener {
            override fun onItemListener(view: View) {
                val pos = rvCover.getChildLayoutPosition(view)
                chooseIndex = pos
                showLog("cc $chooseIndex")
                if (pos >= coverList.size) {
                    //加号
                    showPopMenu(false, false)
                } else 
                    if (coverList[pos] == mSelectUrl) {
                    showPopMenu(true, false)
                } else {
                    showPopMenu(true, true)
                }
            }
        })
    }

    /**
     * Only the requested items are added, so a tapped index is mapped back to its action by the
     * item text in the when below, not by position.
     */
    fun showPopMenu(showDel: Boolean, showSet: Boolean) {
        val menus = ArrayList<NormalMenuItem>()
        if (showDel) {
            menus.add(NormalMenuItem(0, "删除"))
        }
        if (showSet) {
            menus.add(NormalMenuItem(0, "设为背景"))
        }
        menus.add(NormalMenuItem(0, "照片"))
        val popup = NormalMenuPopup(context, menus)
        popup.showPopupWindow()
        popup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                popup.dismiss()
                when (menus[position].content) {
                    "设为背景" -> onCoverListener?.doCoverChoose(coverList[chooseIndex])
                    "照片" -> onCoverListener?.doCoverAdd()
                    "删除" -> {
                        // The cover is removed only after the user confirms; notifyDataSetChanged
                        // redraws every cell because all positions after chooseIndex shift.
                        context.showSimpleTipPopup("确定删除吗？") {
                            coverList.removeAt(chooseIndex)
                            onCoverListener?.doCoverDel("")
                            coverAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

    }

    var onCoverListener: OnCoverListener? = null

    /**
     * Replaces the cover at chooseIndex, or appends it when chooseIndex points past the list; with
     * 3 covers, tapping the cell after them sets chooseIndex to 3, so the cover is added as the
     * fourth.
     */
    fun updateCover(cover: String) {
        if (chooseIndex >= coverList.size) {
            coverList.add(cover)
            coverAdapter.notifyDataSetChanged()
        } else {
            coverList.doReplace(chooseIndex, cover)
            coverAdapter.notifyItemChanged(chooseIndex)
        }
    }

    fun refreshCover(dataList: List<String>) {
        coverList.clear()
        coverList.addAll(dataList)
        coverAdapter.notifyDataSetChanged()
    }

    /**
     * The URL is kept here for choosing menu items and in the adapter for drawing; every cell is
     * redrawn because the old and new selected cells can be anywhere.
     */
    fun refreshChooseCover(cover: String) {
        showLog("cover = $cover")
        coverAdapter.mSelectUrl = cover
        mSelectUrl = cover
        coverAdapter.notifyDataSetChanged()
    }
}
